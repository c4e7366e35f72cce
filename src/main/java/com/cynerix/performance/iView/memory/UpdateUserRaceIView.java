/*
 * View contract extending BaseIView whose one callback receives the race-update result as a
 * string.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.iView.base.BaseIView;

public interface UpdateUserRaceIView extends BaseIView {
    /**
     * 调用更新比赛
     */
    void showUpdateUserRace(String data);
}
