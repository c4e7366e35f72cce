/*
 * Extends BaseIView with one callback receiving a deposit money amount as a double.
 */
package com.cynerix.performance.iView.me;

import com.cynerix.performance.iView.base.BaseIView;

public interface DepositMoneyIView extends BaseIView {
    void showDepositMoney(double result);
}
