/*
 * View contract extending BaseIView whose one callback receives the award-enable result as a
 * string.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.iView.base.BaseIView;

public interface PrizeOpenIView extends BaseIView {

    /**
     * 展示开启奖项
     *
     * @param info
     */
    void showPrizeOpenResult(String info);
}
