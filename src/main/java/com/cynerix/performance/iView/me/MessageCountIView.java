/*
 * Extends BaseIView with one method receiving a single MessageCountBean.DataBean.
 */
package com.cynerix.performance.iView.me;

import com.cynerix.performance.bean.me.MessageCountBean;
import com.cynerix.performance.iView.base.BaseIView;

public interface MessageCountIView extends BaseIView {
    void showMessageCount(MessageCountBean.DataBean dataBeans);
}
