/*
 * Paged feed callback: FindBean.DataBeanX.DataBean items arrive in showFindResult, plus separate
 * adapter-refresh and stop-refresh hooks.
 */
package com.cynerix.performance.iView.home;

import com.cynerix.performance.bean.home.FindBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface FindIView extends BaseIView {
    void stopRefresh();

    void notifyAdapter();

    void showFindResult(List<FindBean.DataBeanX.DataBean> list);
}
