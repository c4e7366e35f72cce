/*
 * Extends BaseIView with one argument-free callback for the send-code result.
 */
package com.cynerix.performance.iView.login;

import com.cynerix.performance.iView.base.BaseIView;

public interface SendCodeIView extends BaseIView {
    void showSendCodeResult();
}
