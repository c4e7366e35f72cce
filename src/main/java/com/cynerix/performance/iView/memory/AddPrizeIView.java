/*
 * View contract extending BaseIView whose one callback receives the add-award outcome as a string.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.iView.base.BaseIView;

public interface AddPrizeIView extends BaseIView {
    /**
     * 展示奖项设置
     *
     * @param info
     */
    void showAddPrizeResult(String info);
}
