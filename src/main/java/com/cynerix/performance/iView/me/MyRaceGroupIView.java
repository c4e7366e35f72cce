/*
 * Extends BaseIView with a method taking a list of MyRaceGroupBean items, plus notifyAdapter and
 * stopRefresh hooks.
 */
package com.cynerix.performance.iView.me;

import com.cynerix.performance.bean.me.MyRaceGroupBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface MyRaceGroupIView extends BaseIView {
    void showMyRaceGroup(List<MyRaceGroupBean.DataBeanX.DataBean> dataBeans);

    void notifyAdapter();

    void stopRefresh();
}
