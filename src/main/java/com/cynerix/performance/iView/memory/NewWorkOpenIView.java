/*
 * View contract extending BaseIView whose one callback receives the work-enable result as a
 * string.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.iView.base.BaseIView;

public interface NewWorkOpenIView extends BaseIView {

    /**
     * 展示开启作品结果
     *
     * @param result
     */

    void showNewWorkOpen(String result);
}
