/*
 * Extends BaseIView with one argument-free callback for a work comment result.
 */
package com.cynerix.performance.iView.home.work;

import com.cynerix.performance.iView.base.BaseIView;

public interface WorkCommentResultIView extends BaseIView {
    void showWorkCommentResult();
}
