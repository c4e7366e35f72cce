/*
 * Extends BaseIView with one argument-free callback for the receipt result.
 */
package com.cynerix.performance.iView.me;

import com.cynerix.performance.iView.base.BaseIView;

public interface ReceiptIView extends BaseIView {
    void showReceipt();
}
