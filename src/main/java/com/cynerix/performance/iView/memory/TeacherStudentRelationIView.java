/*
 * View contract extending BaseIView for a refreshable relation list: showTeacherStudentRelation
 * supplies TeacherStudentRelationBean entries, while notifyAdapter and stopRefresh take no data
 * and act on state the implementer holds.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.bean.memory.TeacherStudentRelationBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface TeacherStudentRelationIView extends BaseIView {

    /**
     * 刷新适配器
     */
    void notifyAdapter();
    /**
     * 展示结交为师生情
     */
    void showTeacherStudentRelation(List<TeacherStudentRelationBean.DataBeanX.DataBean> data);

    /**
     * 停止刷新
     */
    void stopRefresh();
}
