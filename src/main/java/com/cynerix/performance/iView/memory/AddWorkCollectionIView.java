/*
 * View contract extending BaseIView whose one callback receives the outcome of adding a work to an
 * episode as a string.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.iView.base.BaseIView;

public interface AddWorkCollectionIView extends BaseIView {

    /**
     * 展示加入分集的作品
     *
     * @param msg
     */
    void showAddWorkCollection(String msg);
}
