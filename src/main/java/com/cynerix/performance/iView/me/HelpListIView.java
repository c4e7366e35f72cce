/*
 * Extends BaseIView with a method taking a list of HelpListBean items, plus notifyAdapter and
 * stopRefresh hooks.
 */
package com.cynerix.performance.iView.me;

import com.cynerix.performance.bean.me.HelpListBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface HelpListIView extends BaseIView {
    void showHelpList(List<HelpListBean.DataBeanX.DataBean> dataBeans);

    void notifyAdapter();

    void stopRefresh();
}
