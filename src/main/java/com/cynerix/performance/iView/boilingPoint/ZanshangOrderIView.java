package com.cynerix.performance.iView.boilingPoint;

import com.cynerix.performance.iView.base.BaseIView;

public interface ZanshangOrderIView extends BaseIView {

    /**
     * Only the int id of the created order is delivered.
     */
    void showZanshangOrderData(int orderId);
}
