/*
 * Extends BaseIView with a method taking MyRaceRoadBean items, plus argument-free notifyAdapter
 * and stopRefresh hooks.
 */
package com.cynerix.performance.iView.home.race;

import com.cynerix.performance.bean.home.MyRaceRoadBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface MyRaceRoadIView extends BaseIView {
    void showMyRaceRoad(List<MyRaceRoadBean.DataBeanX.DataBean> dataBeans);

    void notifyAdapter();

    void stopRefresh();
}
