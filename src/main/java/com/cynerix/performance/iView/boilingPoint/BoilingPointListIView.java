/*
 * Extends BaseIView: showBoilingPointList passes the DataBeanX.DataBean items of a
 * BoilingPointBean, while notifyAdapter, stopRefresh and show4011 take no arguments.
 */
package com.cynerix.performance.iView.boilingPoint;

import com.cynerix.performance.bean.boilingPoint.BoilingPointBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface BoilingPointListIView extends BaseIView {

    void showBoilingPointList(List<BoilingPointBean.DataBeanX.DataBean> dataBeanList);

    void notifyAdapter();

    void stopRefresh();

    void show4011();
}
