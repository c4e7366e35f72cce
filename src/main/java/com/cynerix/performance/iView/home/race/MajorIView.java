/*
 * Extends BaseIView with one method that receives a list of MajorBean.DataBean items.
 */
package com.cynerix.performance.iView.home.race;

import com.cynerix.performance.bean.home.MajorBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface MajorIView extends BaseIView {
    void showMajor(List<MajorBean.DataBean> dataBeans);
}
