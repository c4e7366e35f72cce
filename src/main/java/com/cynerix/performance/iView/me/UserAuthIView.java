/*
 * Extends BaseIView with one argument-free callback for the user auth result.
 */
package com.cynerix.performance.iView.me;

import com.cynerix.performance.iView.base.BaseIView;

public interface UserAuthIView extends BaseIView {
    void showUseAuth();
}
