/*
 * View contract extending BaseIView whose one callback receives a flat list of EdusBean.DataBean
 * entries to display, with no paging wrapper.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.bean.memory.EdusBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface EdusIView extends BaseIView {

    void showEdus(List<EdusBean.DataBean> edusBeans);
}
