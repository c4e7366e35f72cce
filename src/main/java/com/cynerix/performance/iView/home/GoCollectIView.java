/*
 * The collect toggle result arrives as a single String, not a bean.
 */
package com.cynerix.performance.iView.home;

import com.cynerix.performance.iView.base.BaseIView;

/**
 * 类名: GoCollectIView
 * 包名：com.cynerix.performance.iView.home
 * 功能: 收藏添加/移除接口的回调
 */
public interface GoCollectIView extends BaseIView {
    void showGoCollect(String data);
}
