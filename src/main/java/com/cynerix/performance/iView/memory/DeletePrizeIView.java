/*
 * View contract extending BaseIView whose one callback receives the award-delete outcome as a
 * string.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.iView.base.BaseIView;

public interface DeletePrizeIView extends BaseIView {
    /**
     * 展示删除奖项
     *
     * @param info
     */
    void showDeletePrizeResult(String info);

}
