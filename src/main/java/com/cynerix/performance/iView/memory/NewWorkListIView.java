/*
 * View contract extending BaseIView for a refreshable memory list: notifyAdapter and
 * showNewWorkList both receive the NewWorkListBean item list, so an update can pass fresh items to
 * the adapter, while stopRefresh takes none.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.bean.memory.NewWorkListBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface NewWorkListIView extends BaseIView {

    /**
     * 刷新适配器
     */
    void notifyAdapter(List<NewWorkListBean.DataBeanX.DataBean> data);
    /**
     * 获取记忆列表
     */

    void showNewWorkList(List<NewWorkListBean.DataBeanX.DataBean> data);

    /**
     * 停止刷新
     */

    void stopRefresh();
}
