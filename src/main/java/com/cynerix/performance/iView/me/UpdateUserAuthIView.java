/*
 * Extends BaseIView with one callback receiving the user-auth update result as a String.
 */
package com.cynerix.performance.iView.me;

import com.cynerix.performance.iView.base.BaseIView;

public interface UpdateUserAuthIView extends BaseIView {
    void showUpdateUserAuth(String result);
}
