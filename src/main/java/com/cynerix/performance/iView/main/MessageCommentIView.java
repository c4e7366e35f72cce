/*
 * List view contract extending BaseIView: showMessageComment hands over a list of
 * MessageCommentBean items, while notifyAdapter and stopRefresh take no arguments.
 */
package com.cynerix.performance.iView.main;

import com.cynerix.performance.bean.main.MessageCommentBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface MessageCommentIView extends BaseIView {
    void showMessageComment(List<MessageCommentBean.DataBeanXX.DataBeanX> dataBeanX);

    void notifyAdapter();

    void stopRefresh();
}
