/*
 * View contract extending BaseIView: one callback receives a RegisterBean.DataBean, and a second,
 * showLogin, takes no arguments.
 */
package com.cynerix.performance.iView.login;

import com.cynerix.performance.bean.login.RegisterBean;
import com.cynerix.performance.iView.base.BaseIView;

public interface RegisterIView extends BaseIView {
    void showRegister(RegisterBean.DataBean data);

    void showLogin();
}
