package com.cynerix.performance.iView.me;

import com.cynerix.performance.iView.base.BaseIView;

public interface WithdrawIView extends BaseIView {
    /**
     * Receives a String code rather than a numeric amount or a bean.
     */
    void showWithdraw(String code);
}
