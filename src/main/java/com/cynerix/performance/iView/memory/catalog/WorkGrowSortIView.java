/*
 * Extends BaseIView with one callback that takes no arguments.
 */
package com.cynerix.performance.iView.memory.catalog;

import com.cynerix.performance.iView.base.BaseIView;

public interface WorkGrowSortIView extends BaseIView {

    void showWorkGrowSort();

}
