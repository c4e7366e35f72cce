/*
 * View contract extending BaseIView whose one callback receives the add-request outcome as a
 * string.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.iView.base.BaseIView;

public interface AddMemberWantIView extends BaseIView {
    /**
     * 展示需求表
     * @param info
     */
    void showAddMemberWant(String info);

}
