package com.cynerix.performance.iView.me;

import com.cynerix.performance.iView.base.BaseIView;

public interface WithdrawIView extends BaseIView {
    /**
     * Receives the server's msg rather than a numeric amount or a bean.
     */
    void showWithdraw(String msg);
}
