/*
 * Extends BaseIView with one argument-free callback for deleting one of the user's works.
 */
package com.cynerix.performance.iView.me;

import com.cynerix.performance.iView.base.BaseIView;

public interface DeleteMyWorkIView extends BaseIView {
    void showDeleteMyWork();
}
