/*
 * View contract extending BaseIView for a refreshable list: showTeacherStudent receives
 * MyTeacherStudentBean entries, while notifyAdapter and stopRefresh carry no data, so redrawing
 * relies on the list the implementer already holds.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.bean.memory.MyTeacherStudentBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface MyTeacherStudentIView extends BaseIView {

    /**
     * 刷新适配器
     */
    void notifyAdapter();
    /**
     * 显示师生情
     *
     * @param myList
     */
    void showTeacherStudent(List<MyTeacherStudentBean.DataBeanX.DataBean> myList);

    /**
     * 停止刷新
     */
    void stopRefresh();
}
