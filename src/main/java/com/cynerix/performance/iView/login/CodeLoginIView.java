/*
 * Extends BaseIView with one callback receiving the code-login result as a String.
 */
package com.cynerix.performance.iView.login;

import com.cynerix.performance.iView.base.BaseIView;

public interface CodeLoginIView extends BaseIView {
    void showCodeLoginResult(String result);
}
