/*
 * List view contract extending BaseIView: showMessage hands over a list of MessageBean items,
 * while notifyAdapter and stopRefresh take no arguments.
 */
package com.cynerix.performance.iView.main;

import com.cynerix.performance.bean.main.MessageBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface MessageIView extends BaseIView {
    void showMessage(List<MessageBean.DataBeanXX.DataBeanX> data);

    void notifyAdapter();

    void stopRefresh();
}
