/*
 * View contract extending BaseIView whose one callback receives the race-enable result as a
 * string.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.iView.base.BaseIView;

public interface OpenUserRaceIView extends BaseIView {
    /**
     * 展示启用用户比赛
     *
     * @param info
     */
    void showOpenUserRaceResult(String info);
}
