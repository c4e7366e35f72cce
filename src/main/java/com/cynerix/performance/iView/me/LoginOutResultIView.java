/*
 * Extends BaseIView with one argument-free callback for the logout result.
 */
package com.cynerix.performance.iView.me;

import com.cynerix.performance.iView.base.BaseIView;

public interface LoginOutResultIView extends BaseIView {
    void showLoginOutResult();
}
