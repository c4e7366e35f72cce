/*
 * Receives a single ShowDetailBean.DataBean; showDetailResult is the only hook beyond BaseIView's
 * loading and error ones.
 */
package com.cynerix.performance.iView.home;

import com.cynerix.performance.bean.home.ShowDetailBean;
import com.cynerix.performance.iView.base.BaseIView;

/**
 * 类名: ShowDetailIView
 * 包名：com.cynerix.performance.iView.home
 * 功能: 获取show首页详情的接口的回调
 */
public interface ShowDetailIView extends BaseIView {
    void showDetailResult(ShowDetailBean.DataBean data);
}
