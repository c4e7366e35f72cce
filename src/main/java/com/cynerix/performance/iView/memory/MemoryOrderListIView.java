/*
 * View contract extending BaseIView for a refreshable order list: showMemoryOrderList delivers
 * MemoryOrderListBean entries, while notifyAdapter and stopRefresh take no arguments and act on
 * state the implementer keeps.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.bean.memory.MemoryOrderListBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface MemoryOrderListIView extends BaseIView {

    /**
     * 通知适配器
     */
    void notifyAdapter();

    /**
     * 显示订单列表
     */
    void showMemoryOrderList(List<MemoryOrderListBean.DataBeanX.DataBean> orderList);

    /**
     * 停止刷新
     */
    void stopRefresh();
}
