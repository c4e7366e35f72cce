/*
 * View contract extending BaseIView whose one callback receives the award-update outcome as a
 * string.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.iView.base.BaseIView;

public interface UpdatePrizeIView extends BaseIView {
    /**
     * 展示修改奖项
     *
     * @param info
     */
    void showUpdatePrizeResult(String info);

}
