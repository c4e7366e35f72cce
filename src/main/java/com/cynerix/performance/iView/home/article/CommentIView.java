/*
 * Extends BaseIView with one argument-free callback for a comment result.
 */
package com.cynerix.performance.iView.home.article;

import com.cynerix.performance.iView.base.BaseIView;

public interface CommentIView extends BaseIView {
    void showCommentResult();
}
