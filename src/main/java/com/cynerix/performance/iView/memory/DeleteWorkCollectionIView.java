/*
 * View contract extending BaseIView whose one callback receives the outcome of removing a work
 * from an episode as a string.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.iView.base.BaseIView;

public interface DeleteWorkCollectionIView extends BaseIView {

    /**
     * 展示从分集删除的作品
     *
     * @param msg
     */
    void showDeleteWorkCollection(String msg);
}
