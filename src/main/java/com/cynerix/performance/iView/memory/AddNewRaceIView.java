/*
 * View contract extending BaseIView whose one callback receives the new-race outcome as a string.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.iView.base.BaseIView;

public interface AddNewRaceIView extends BaseIView {

    /**
     * 添加新比赛
     * @param info
     */
    void showAddNewRace(String info);
}
