/*
 * Extends BaseIView with a method taking a list of OrderListBean items, plus notifyAdapter and
 * stopRefresh hooks.
 */
package com.cynerix.performance.iView.me;

import com.cynerix.performance.bean.me.OrderListBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface OrderListIView extends BaseIView {
    void showOrderList(List<OrderListBean.DataBeanX.DataBean> dataBeans);

    void notifyAdapter();

    void stopRefresh();
}
