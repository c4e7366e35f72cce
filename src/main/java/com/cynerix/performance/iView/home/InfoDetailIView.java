/*
 * Receives one InfoDetailBean.DataBean object for a detail page, not a list like AdsDetailIView.
 */
package com.cynerix.performance.iView.home;

import com.cynerix.performance.bean.home.InfoDetailBean;
import com.cynerix.performance.iView.base.BaseIView;

/**
 * 类名: InfoDetailIView
 * 包名：com.cynerix.performance.iView.home
 * 功能: 获取资讯详情的接口的回调
 */
public interface InfoDetailIView extends BaseIView {
    void showInfoDetail(InfoDetailBean.DataBean data);
}
