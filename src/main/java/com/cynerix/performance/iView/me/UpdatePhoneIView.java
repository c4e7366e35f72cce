/*
 * View contract extending BaseIView with two callbacks that take no arguments: showResult and
 * goLogin.
 */
package com.cynerix.performance.iView.me;

import com.cynerix.performance.iView.base.BaseIView;

public interface UpdatePhoneIView extends BaseIView {
    void showResult();
    void goLogin();
}
