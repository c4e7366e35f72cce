/*
 * View contract extending BaseIView for a refreshable application list: showApplyList supplies
 * TeacherStudentApplyBean entries, while notifyAdapter and stopRefresh take no data, so redrawing
 * relies on the list the implementer already holds.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.bean.memory.TeacherStudentApplyBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface TeacherStudentApplyListIView extends BaseIView {

    /**
     * 刷新适配器
     */
    void notifyAdapter();
    /**
     * 师生情列表
     * @param applyList
     */
    void showApplyList(List<TeacherStudentApplyBean.DataBeanX.DataBean> applyList);

    /**
     * 停止刷新
     */
    void stopRefresh();
}
