/*
 * Extends BaseIView with one callback receiving the login result as a String.
 */
package com.cynerix.performance.iView.login;

import com.cynerix.performance.iView.base.BaseIView;

public interface LoginIView extends BaseIView {
    void showLoginResult(String result);
}
