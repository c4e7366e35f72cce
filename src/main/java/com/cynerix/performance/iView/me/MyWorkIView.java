/*
 * List view contract extending BaseIView: showMyWork hands over a list of MyWorkBean items, while
 * notifyAdapter and stopRefresh take no arguments.
 */
package com.cynerix.performance.iView.me;

import com.cynerix.performance.bean.me.MyWorkBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface MyWorkIView extends BaseIView {
    void showMyWork(List<MyWorkBean.DataBeanX.DataBean> workX);

    void notifyAdapter();

    void stopRefresh();
}
