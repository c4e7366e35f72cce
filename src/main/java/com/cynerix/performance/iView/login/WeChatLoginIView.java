/*
 * View contract extending BaseIView: one callback receives a WeChatLoginBean.DataBean, and a
 * second, goBindPhone, takes no arguments.
 */
package com.cynerix.performance.iView.login;

import com.cynerix.performance.bean.login.WeChatLoginBean;
import com.cynerix.performance.iView.base.BaseIView;

public interface WeChatLoginIView extends BaseIView {
    void showWeChatLogin(WeChatLoginBean.DataBean data);

    void goBindPhone();
}
