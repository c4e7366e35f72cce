/*
 * Extends BaseIView with one method receiving a list of WorksCommentTwoBean items, with no adapter
 * or refresh hooks.
 */
package com.cynerix.performance.iView.home.work;

import com.cynerix.performance.bean.home.WorksCommentTwoBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface WorksCommentTwoIView extends BaseIView {
    void showWorksCommentTwo(List<WorksCommentTwoBean.DataBeanX.DataBean> dataBeans);
}
