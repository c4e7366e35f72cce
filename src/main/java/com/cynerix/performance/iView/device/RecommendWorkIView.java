/*
 * Unpaged counterpart of MoreRecommendWorkIView: one call delivers RecommendWorkBean.DataBean
 * items, with no adapter or refresh hooks.
 */
package com.cynerix.performance.iView.device;

import com.cynerix.performance.bean.device.RecommendWorkBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

/**
 * 类名: RecommendWorkIView
 * 包名：com.cynerix.performance.iView.device
 * 功能: 获取推荐作品的接口的回调
 */
public interface RecommendWorkIView extends BaseIView {
    void showRecommendWork(List<RecommendWorkBean.DataBean> data);
}
