/*
 * View contract extending BaseIView with one callback receiving a result string.
 */
package com.cynerix.performance.iView.login;

import com.cynerix.performance.iView.base.BaseIView;

public interface ForgetPwdIView extends BaseIView {
    void showResult(String resultStr);
}
