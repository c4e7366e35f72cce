package com.cynerix.performance.iView.me;

import com.cynerix.performance.iView.base.BaseIView;

public interface ReturnBondIView extends BaseIView {
    /**
     * Passes a double count together with an int orderId.
     */
    void showReturnBond(double count, int orderId);
}
