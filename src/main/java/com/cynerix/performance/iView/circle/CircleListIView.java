/*
 * Extends BaseIView: showCircleList passes the DataBeanX.DataBean items of a CircleListBean,
 * notifyAdapter takes an int position, and stopRefresh takes nothing.
 */
package com.cynerix.performance.iView.circle;

import com.cynerix.performance.bean.circle.CircleListBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface CircleListIView extends BaseIView {

    void showCircleList(List<CircleListBean.DataBeanX.DataBean> dataBeanList);

    void notifyAdapter(int position);

    void stopRefresh();
}
