/*
 * View contract extending BaseIView whose one callback receives the group-delete outcome as a
 * string.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.iView.base.BaseIView;

public interface NewGroupDeleteIView extends BaseIView {

    /**
     * 展示删除团队结果
     *
     * @param data
     */

    void showNewGroupDeleteResult(String data);
}
