/*
 * View contract extending BaseIView for a refreshable group list: showNewGroupList supplies
 * NewGroupListBean entries, notifyAdapter redraws without new data, and stopRefresh ends the
 * refresh.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.bean.memory.NewGroupListBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface NewGroupListIView extends BaseIView {

    /**
     * 刷新适配器
     */

    void notifyAdapter();
    /**
     * 展示新团队列表
     */

    void showNewGroupList(List<NewGroupListBean.DataBeanX.DataBean> newGroupList);

    /**
     * 停止刷新
     */
    void stopRefresh();
}
