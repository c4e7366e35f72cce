/*
 * Extends BaseIView with a method taking a list of MessageListBean items, plus notifyAdapter and
 * stopRefresh hooks.
 */
package com.cynerix.performance.iView.me;

import com.cynerix.performance.bean.me.MessageListBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface MessageListIView extends BaseIView {
    void showMessageResult(List<MessageListBean.DataBeanX.DataBean> dataBeans);

    void notifyAdapter();

    void stopRefresh();
}
