package com.cynerix.performance.iView.home;

import com.cynerix.performance.iView.base.BaseIView;

/**
 * 类名: GoLikeIView
 * 包名：com.cynerix.performance.iView.home
 * 功能: 点赞添加/移除
 */
public interface GoLikeIView extends BaseIView {
    /**
     * Reports the result string with the list position and isSet flag string.
     */
    void showSupportResult(String data, int pos, String isSet);
}
