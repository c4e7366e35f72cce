/*
 * View contract extending BaseIView whose one callback receives the invite outcome as a plain
 * string message.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.iView.base.BaseIView;

public interface MemoryInviteIView extends BaseIView {

    /**
     * 展示邀请结果
     *
     * @param info
     */
    void showMemoryInvite(String info);
}
