/*
 * Extends BaseIView: showMainAdvs receives MainBannerBean DataBean items, the same bean type
 * MainBannerIView uses, and stopRefresh takes no arguments.
 */
package com.cynerix.performance.iView.home;

import com.cynerix.performance.bean.home.MainBannerBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface MainAdvsIView extends BaseIView {

    void showMainAdvs(List<MainBannerBean.DataBean> dataBeanList);

    void stopRefresh();
}
