/*
 * View contract extending BaseIView whose one callback delivers a single application's details as
 * a TeacherStudentApplyDetailBean.DataBean for the implementing screen to render.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.bean.memory.TeacherStudentApplyDetailBean;
import com.cynerix.performance.iView.base.BaseIView;

public interface TeacherStudentApplyDetailIView extends BaseIView {

    /**
     * 展示师生情申请详情
     * @param data
     */
    void showTeacherStudentApplyDetail(TeacherStudentApplyDetailBean.DataBean data);
}
