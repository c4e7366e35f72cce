/*
 * View contract extending BaseIView whose one callback receives the work-delete outcome as a
 * string.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.iView.base.BaseIView;

public interface DeleteWorkIView extends BaseIView {
    /**
     * 展示删除作品
     *
     * @param info
     */
    void showDeleteWorkResult(String info);

}
