/*
 * View contract extending BaseIView: showUpdateResult receives a result string, and goLogin takes
 * no arguments.
 */
package com.cynerix.performance.iView.me;

import com.cynerix.performance.iView.base.BaseIView;

public interface UpdatePwdIView extends BaseIView {
    void showUpdateResult(String result);

    void goLogin();
}
