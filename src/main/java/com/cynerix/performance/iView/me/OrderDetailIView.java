/*
 * Extends BaseIView with one method receiving a single OrderDetailBean.DataBean.
 */
package com.cynerix.performance.iView.me;

import com.cynerix.performance.bean.me.OrderDetailBean;
import com.cynerix.performance.iView.base.BaseIView;

public interface OrderDetailIView extends BaseIView {
    void showOrderDetail(OrderDetailBean.DataBean dataBeans);
}
