/*
 * View contract extending BaseIView whose one callback receives the pin-to-top result as a string.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.iView.base.BaseIView;

public interface NewWorkTopIView extends BaseIView {

    /**
     * 展示置顶作品结果
     *
     * @param data
     */

    void showNewWorkTop(String data);
}
