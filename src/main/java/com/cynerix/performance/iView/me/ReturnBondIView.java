package com.cynerix.performance.iView.me;

import com.cynerix.performance.iView.base.BaseIView;

public interface ReturnBondIView extends BaseIView {
    /**
     * Passes the double deposit money together with an int orderId.
     */
    void showReturnBond(double money, int orderId);
}
