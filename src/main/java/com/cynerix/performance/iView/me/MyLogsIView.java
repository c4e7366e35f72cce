/*
 * List view contract extending BaseIView: showMyLogs hands over a list of MyLogsBean items, while
 * notifyAdapter, stopRefresh and show401 take no arguments.
 */
package com.cynerix.performance.iView.me;

import com.cynerix.performance.bean.me.MyLogsBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface MyLogsIView extends BaseIView {
    void showMyLogs(List<MyLogsBean.DataBeanX.DataBean> dataBeanX);

    void notifyAdapter();

    void stopRefresh();

    void show401();
}
