/*
 * List view contract extending BaseIView: showBill receives one MyPurseBean.DataBeanX, while
 * notifyAdapter and stopRefresh take no arguments.
 */
package com.cynerix.performance.iView.me;

import com.cynerix.performance.bean.me.MyPurseBean;
import com.cynerix.performance.iView.base.BaseIView;

public interface MyPurseIView extends BaseIView {
    void showBill(MyPurseBean.DataBeanX billX);

    void notifyAdapter();

    void stopRefresh();
}
