/*
 * View contract extending BaseIView for a refreshable list: showNewTeacherStudent supplies
 * NewTeacherStudentBean entries, while notifyAdapter and stopRefresh take no data and act on what
 * the implementer already holds.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.bean.memory.NewTeacherStudentBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface NewTeacherStudentIView extends BaseIView {
    /**
     * 刷新适配器
     */

    void notifyAdapter();
    /**
     * 师生情
     */

    void showNewTeacherStudent(List<NewTeacherStudentBean.DataBeanX.DataBean> newStudentList);

    /**
     * 停止刷新
     */
    void stopRefresh();
}
