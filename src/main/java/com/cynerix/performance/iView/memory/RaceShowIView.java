/*
 * View contract extending BaseIView whose one callback receives race board entries as a list of
 * RaceShowBean.DataBeanX.DataBean; it declares no refresh callbacks.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.bean.memory.RaceShowBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface RaceShowIView extends BaseIView {

    /**
     * 展示带状态的比赛看板
     */

    void showRaceShow(List<RaceShowBean.DataBeanX.DataBean> mRaceList);
}
