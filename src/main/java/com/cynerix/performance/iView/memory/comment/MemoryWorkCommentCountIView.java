/*
 * Extends BaseIView with one callback that receives the count as an int.
 */
package com.cynerix.performance.iView.memory.comment;

import com.cynerix.performance.iView.base.BaseIView;

/**
 * 功　能：获取评论/回复数量
 */

public interface MemoryWorkCommentCountIView extends BaseIView {

    void showCount(int data);
}
