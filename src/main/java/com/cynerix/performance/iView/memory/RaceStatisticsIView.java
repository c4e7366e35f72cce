/*
 * View contract extending BaseIView whose one callback delivers race statistics as a single
 * RaceStatisticsBean.DataBean.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.bean.memory.RaceStatisticsBean;
import com.cynerix.performance.iView.base.BaseIView;

public interface RaceStatisticsIView extends BaseIView {

    /*
     *比赛 统计 */
    void showRaceStatistics(RaceStatisticsBean.DataBean data);
}
