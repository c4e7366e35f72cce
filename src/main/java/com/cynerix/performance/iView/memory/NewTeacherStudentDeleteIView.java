/*
 * View contract extending BaseIView whose one callback receives the delete outcome as a string.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.iView.base.BaseIView;

public interface NewTeacherStudentDeleteIView extends BaseIView {

    /**
     * 展示删除师生情结果
     *
     * @param data
     */

    void showDeleteResult(String data);
}
