/*
 * Delivers detail as a list of AdsDetailBean.DataBean, so one request may yield several entries
 * rather than one object.
 */
package com.cynerix.performance.iView.home;

import com.cynerix.performance.bean.home.AdsDetailBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

/**
 * 类名: AdsDetailIView
 * 包名：com.cynerix.performance.iView.home
 * 功能: 获取文件详情接口的回调
 */
public interface AdsDetailIView extends BaseIView {
    void showAdsDetail(List<AdsDetailBean.DataBean> data);
}
