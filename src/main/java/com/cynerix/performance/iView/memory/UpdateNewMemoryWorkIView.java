/*
 * View contract extending BaseIView whose one callback receives the memory-edit outcome as a
 * string.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.iView.base.BaseIView;

public interface UpdateNewMemoryWorkIView extends BaseIView {

    /**
     * 展示编辑记忆结果
     *
     * @param data
     */

    void showUpdateNewMemoryWork(String data);
}
