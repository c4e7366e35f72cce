/*
 * View contract extending BaseIView whose one callback receives the group-creation result as a
 * string.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.iView.base.BaseIView;

public interface NewGroupOpenIView extends BaseIView {

    /**
     * 展示创建新团队结果
     */

    void showNewGroupOpen(String result);
}
