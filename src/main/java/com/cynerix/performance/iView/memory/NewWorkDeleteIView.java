/*
 * View contract extending BaseIView whose one callback receives the work-delete outcome as a
 * string.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.iView.base.BaseIView;

public interface NewWorkDeleteIView extends BaseIView {

    /**
     * 展示删除作品结果
     *
     * @param data
     */

    void showNewWorkDeleteResult(String data);
}
