/*
 * Adds one no-argument callback to BaseIView that carries no result data.
 */
package com.cynerix.performance.iView.memory.comment;

import com.cynerix.performance.iView.base.BaseIView;

/**
 * 功　能：删除评论
 */

public interface DeleteMemoryWorkCommentIView extends BaseIView {

    void showDeleteMemoryWorkCommentResult();
}
