/*
 * Extends BaseIView with one argument-free callback for the cancel-order result.
 */
package com.cynerix.performance.iView.me;

import com.cynerix.performance.iView.base.BaseIView;

public interface CancelOrderIView extends BaseIView {
    void showCancelOrderResult();
}
