/*
 * View contract extending BaseIView whose one callback receives the memory-upload outcome as a
 * string.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.iView.base.BaseIView;

public interface NewSendMemoryWorkIView extends BaseIView {

    /**
     * 展示上传记忆
     * @param info
     */

    void showNewSendMemoryWork(String info);
}
