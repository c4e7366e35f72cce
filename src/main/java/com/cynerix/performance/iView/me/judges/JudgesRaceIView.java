/*
 * View contract extending BaseIView for a refreshable race list: showJudgesRace supplies the
 * entries, while stopRefresh and notifyAdapter take no data and act on state the implementer
 * holds.
 */
package com.cynerix.performance.iView.me.judges;

import com.cynerix.performance.bean.me.JudgesRaceListBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface JudgesRaceIView extends BaseIView {

    void showJudgesRace(List<JudgesRaceListBean.DataBeanX.DataBean> dataBeans);

    void stopRefresh();

    void notifyAdapter();
}
