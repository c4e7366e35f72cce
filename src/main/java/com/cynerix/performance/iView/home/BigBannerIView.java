/*
 * Receives banner entries as BigBannerBean.DataBeanX.DataBean items, the inner list of a nested
 * response, in a single unpaged call.
 */
package com.cynerix.performance.iView.home;

import com.cynerix.performance.bean.home.BigBannerBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

/**
 * 类名: BigBannerIView
 * 包名：com.cynerix.performance.iView.home
 * 功能: 获取焦点图的接口的回调
 */
public interface BigBannerIView extends BaseIView {
    void showBigBanner(List<BigBannerBean.DataBeanX.DataBean> data);
}
