/*
 * Extends BaseIView with a single showCircleCommentResult callback that carries no data.
 */
package com.cynerix.performance.iView.circle;

import com.cynerix.performance.iView.base.BaseIView;

public interface CircleCommentIView extends BaseIView {

    void showCircleCommentResult();
}
