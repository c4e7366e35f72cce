/*
 * Extends BaseIView: showList passes the DataBeanX.DataBean items of a SubscribesListBean, while
 * notifyAdapter and stopRefresh take no arguments.
 */
package com.cynerix.performance.iView.boilingPoint;

import com.cynerix.performance.bean.boilingPoint.SubscribesListBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface SubscribesListIView extends BaseIView {

    void showList(List<SubscribesListBean.DataBeanX.DataBean> dataBeanList);

    void notifyAdapter();

    void stopRefresh();
}
