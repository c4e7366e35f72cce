/*
 * Extends BaseIView with a method taking a list of MyIncomeOrderBean items, plus argument-free
 * notifyAdapter and stopRefresh hooks.
 */
package com.cynerix.performance.iView.me;

import com.cynerix.performance.bean.me.MyIncomeOrderBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface MyIncomeOrderIView extends BaseIView {
    void showMyIncomeOrder(List<MyIncomeOrderBean.DataBeanX.DataBean> dataBeans);

    void notifyAdapter();

    void stopRefresh();
}
