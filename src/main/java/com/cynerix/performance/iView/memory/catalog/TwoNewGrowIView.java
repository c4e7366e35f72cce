/*
 * Extends BaseIView with three argument-free callbacks; none of them passes any data.
 */
package com.cynerix.performance.iView.memory.catalog;

import com.cynerix.performance.iView.base.BaseIView;

public interface TwoNewGrowIView extends BaseIView {

    void showTwoNewGrowResult();

    void notifyAdapter();

    void stopRefresh();
}
