/*
 * View contract extending BaseIView whose one callback receives the work-update outcome as a
 * string.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.iView.base.BaseIView;

public interface UpdateWorkIView extends BaseIView {
    /**
     * 展示更新作品
     *
     * @param info
     */
    void showUpdateWorkResult(String info);
}
