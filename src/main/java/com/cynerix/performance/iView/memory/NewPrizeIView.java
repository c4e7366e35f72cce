/*
 * View contract extending BaseIView for a refreshable award list: showNewPrize supplies
 * NewPrizeListBean entries, while notifyAdapter and stopRefresh take no data and act on state the
 * implementer holds.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.bean.memory.NewPrizeListBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface NewPrizeIView extends BaseIView {

    /**
     * 刷新适配器
     */
    void notifyAdapter();
    /**
     * 获取获奖记录
     */

    void showNewPrize(List<NewPrizeListBean.DataBeanX.DataBean> newRecordList);

    void stopRefresh();
}
