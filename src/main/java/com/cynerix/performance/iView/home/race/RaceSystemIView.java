/*
 * Extends BaseIView with one method receiving a single RaceSystemBean.DataBean.
 */
package com.cynerix.performance.iView.home.race;

import com.cynerix.performance.bean.home.RaceSystemBean;
import com.cynerix.performance.iView.base.BaseIView;

public interface RaceSystemIView extends BaseIView {
    void showRaceSystem(RaceSystemBean.DataBean dataBeans);
}
