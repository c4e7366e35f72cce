/*
 * Same three-hook paging shape as MoreArtistIView, carrying
 * MoreRecommendWorkBean.DataBeanX.DataBean items; data delivery, adapter redraw and ending the
 * refresh are separate calls.
 */
package com.cynerix.performance.iView.device;

import com.cynerix.performance.bean.device.MoreRecommendWorkBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

/**
 * 类名: MoreRecommendWorkIView
 * 包名：com.cynerix.performance.iView.device
 * 功能: 获取推荐更多的接口的回调
 */
public interface MoreRecommendWorkIView extends BaseIView {

    void stopRefresh();

    void notifyAdapter();

    void showMoreRecommendWork(List<MoreRecommendWorkBean.DataBeanX.DataBean> data);
}
