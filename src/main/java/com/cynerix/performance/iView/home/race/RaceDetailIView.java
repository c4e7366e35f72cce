/*
 * Extends BaseIView with one method receiving a single RaceDetailBean.DataBean.
 */
package com.cynerix.performance.iView.home.race;

import com.cynerix.performance.bean.home.RaceDetailBean;
import com.cynerix.performance.iView.base.BaseIView;

public interface RaceDetailIView extends BaseIView {
    void showRaceDetail(RaceDetailBean.DataBean dataBeans);
}
