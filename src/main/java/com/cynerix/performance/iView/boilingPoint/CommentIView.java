/*
 * Extends BaseIView with a single showCommentResult callback that carries no data.
 */
package com.cynerix.performance.iView.boilingPoint;

import com.cynerix.performance.iView.base.BaseIView;

public interface CommentIView extends BaseIView {

    void showCommentResult();
}
