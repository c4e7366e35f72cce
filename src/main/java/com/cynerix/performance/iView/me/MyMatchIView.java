/*
 * View contract extending BaseIView: showMyMath hands over a list of MyMatchBean items, and
 * show401 takes no arguments.
 */
package com.cynerix.performance.iView.me;

import com.cynerix.performance.bean.me.MyMatchBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface MyMatchIView extends BaseIView {
    void showMyMath(List<MyMatchBean.DataBeanX.DataBean> dataBeanXX);

    void show401();
}
