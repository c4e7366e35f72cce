/*
 * View contract extending BaseIView with two callbacks that take no arguments: showAvatar and
 * show401.
 */
package com.cynerix.performance.iView.me;

import com.cynerix.performance.iView.base.BaseIView;

public interface UpdateAvatarIView extends BaseIView {
    void showAvatar();

    void show401();
}
