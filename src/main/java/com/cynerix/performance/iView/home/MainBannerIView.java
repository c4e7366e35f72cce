/*
 * Extends BaseIView: showMainBanner receives a list of MainBannerBean DataBean items, and
 * stopRefresh takes no arguments.
 */
package com.cynerix.performance.iView.home;

import com.cynerix.performance.bean.home.MainBannerBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface MainBannerIView extends BaseIView {

    void showMainBanner(List<MainBannerBean.DataBean> dataBeanList);

    void stopRefresh();
}
