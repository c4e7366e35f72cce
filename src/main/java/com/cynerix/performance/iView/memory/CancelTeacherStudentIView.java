/*
 * View contract extending BaseIView with one no-argument callback confirming that a follow was
 * cancelled.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.iView.base.BaseIView;

public interface CancelTeacherStudentIView extends BaseIView {

    /**
     * 取消关注师生情
     */
    void showCancelTeacherStudent();
}
