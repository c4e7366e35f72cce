package com.cynerix.performance.iView.home;

import com.cynerix.performance.iView.base.BaseIView;

/**
 * 类名: GoFollowIView
 * 包名：com.cynerix.performance.iView.home
 * 功能: 关注/取关接口的回调
 */
public interface GoFollowIView extends BaseIView {
    /**
     * Returns the list position given to goFollow and the server's msg instead of a response bean.
     */
    void showFollowResult(int position, String msg);
}
