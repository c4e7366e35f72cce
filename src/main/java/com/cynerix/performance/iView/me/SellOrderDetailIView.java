/*
 * Extends BaseIView with one method receiving a single SellOrderDetailBean.DataBean for a sell
 * order.
 */
package com.cynerix.performance.iView.me;

import com.cynerix.performance.bean.me.SellOrderDetailBean;
import com.cynerix.performance.iView.base.BaseIView;

public interface SellOrderDetailIView extends BaseIView {
    void showSellOrderDetail(SellOrderDetailBean.DataBean dataBeans);
}
