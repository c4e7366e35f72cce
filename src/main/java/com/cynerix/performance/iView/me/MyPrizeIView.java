/*
 * Extends BaseIView with a method taking a list of MyPrizeBean items, plus notifyAdapter and
 * stopRefresh hooks.
 */
package com.cynerix.performance.iView.me;

import com.cynerix.performance.bean.me.MyPrizeBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface MyPrizeIView extends BaseIView {
    void showMyPrize(List<MyPrizeBean.DataBeanX.DataBean> dataBeans);

    void notifyAdapter();

    void stopRefresh();
}
