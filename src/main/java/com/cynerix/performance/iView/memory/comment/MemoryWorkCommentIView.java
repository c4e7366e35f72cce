/*
 * Adds a single argument-free callback to BaseIView; no result is passed.
 */
package com.cynerix.performance.iView.memory.comment;

import com.cynerix.performance.iView.base.BaseIView;

/**
 * 功　能：回复评论
 */

public interface MemoryWorkCommentIView extends BaseIView {

    void showCommentResult();
}
