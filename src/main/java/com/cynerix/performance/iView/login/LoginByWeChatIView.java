/*
 * Extends BaseIView with one callback receiving the WeChat login result as a String.
 */
package com.cynerix.performance.iView.login;

import com.cynerix.performance.iView.base.BaseIView;

public interface LoginByWeChatIView extends BaseIView {
    void showLoginByWeChatResult(String result);
}
