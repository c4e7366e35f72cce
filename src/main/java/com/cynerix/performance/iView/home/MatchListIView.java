/*
 * Extends BaseIView: showMatchList passes the DataBeanX.DataBean items of a MatchListBean, while
 * notifyAdapter and stopRefresh take no arguments.
 */
package com.cynerix.performance.iView.home;

import com.cynerix.performance.bean.home.MatchListBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface MatchListIView extends BaseIView {

    void showMatchList(List<MatchListBean.DataBeanX.DataBean> dataBeanList);

    void notifyAdapter();

    void stopRefresh();
}
