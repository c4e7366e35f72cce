/*
 * View contract extending BaseIView whose one callback receives the approval outcome as a string.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.iView.base.BaseIView;

public interface TeacherStudentApplyIView extends BaseIView {

    /**
     * 同意师生情申请 结果
     * @param data
     */
    void showTeacherStudentApplyResult(String data);
}
