/*
 * Extends BaseIView with a method taking a list of WorksCommentListBean items, plus argument-free
 * notifyAdapter and stopRefresh hooks.
 */
package com.cynerix.performance.iView.home.work;

import com.cynerix.performance.bean.home.WorksCommentListBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface WorksCommentListIView extends BaseIView {
    void showWorksCommentList(List<WorksCommentListBean.DataBeanX.DataBean> dataBeans);

    void notifyAdapter();

    void stopRefresh();
}
