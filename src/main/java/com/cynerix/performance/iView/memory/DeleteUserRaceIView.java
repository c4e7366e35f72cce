/*
 * View contract extending BaseIView whose one callback receives the race-delete outcome as a
 * string.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.iView.base.BaseIView;

public interface DeleteUserRaceIView extends BaseIView {
    /**
     * 展示删除用户比赛
     *
     * @param info
     */
    void showDeleteUserRaceResult(String info);
}
