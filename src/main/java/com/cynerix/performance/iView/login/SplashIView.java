/*
 * Extends BaseIView with one callback, taskJump, whose int argument selects the next step.
 */
package com.cynerix.performance.iView.login;

import com.cynerix.performance.iView.base.BaseIView;

public interface SplashIView extends BaseIView {
    void taskJump(int nextStep);
}
