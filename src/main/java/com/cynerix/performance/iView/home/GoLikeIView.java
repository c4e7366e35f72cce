package com.cynerix.performance.iView.home;

import com.cynerix.performance.iView.base.BaseIView;

/**
 * 类名: GoLikeIView
 * 包名：com.cynerix.performance.iView.home
 * 功能: 点赞添加/移除
 */
public interface GoLikeIView extends BaseIView {
    /**
     * Hands back the flag and list position given to goLike, with the server's msg.
     */
    void showSupportResult(String flag, int position, String msg);
}
