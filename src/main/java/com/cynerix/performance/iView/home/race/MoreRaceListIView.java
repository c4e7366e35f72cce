/*
 * Extends BaseIView with a method taking MoreRaceListBean items, plus argument-free notifyAdapter
 * and stopRefresh hooks.
 */
package com.cynerix.performance.iView.home.race;

import com.cynerix.performance.bean.home.MoreRaceListBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface MoreRaceListIView extends BaseIView {
    void showMoreRaceList(List<MoreRaceListBean.DataBeanX.DataBean> dataBeans);

    void notifyAdapter();

    void stopRefresh();
}
