/*
 * Extends BaseIView with a method taking a list of SellOrderListBean items, plus argument-free
 * notifyAdapter and stopRefresh hooks.
 */
package com.cynerix.performance.iView.me;

import com.cynerix.performance.bean.me.SellOrderListBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface SellOrderListIView extends BaseIView {
    void showSellOrderList(List<SellOrderListBean.DataBeanX.DataBean> dataBeans);

    void notifyAdapter();

    void stopRefresh();
}
