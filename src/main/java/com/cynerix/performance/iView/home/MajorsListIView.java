/*
 * Extends BaseIView with one callback that receives the list of DataBean items from a
 * MajorsListBean.
 */
package com.cynerix.performance.iView.home;

import com.cynerix.performance.bean.home.MajorsListBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface MajorsListIView extends BaseIView {

    void showMajors(List<MajorsListBean.DataBean> dataBeanList);
}
