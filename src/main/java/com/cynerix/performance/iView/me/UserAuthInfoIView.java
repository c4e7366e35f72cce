/*
 * Extends BaseIView with a callback receiving UserAuthInfoBean.DataBean and a separate
 * argument-free showNoAuth callback.
 */
package com.cynerix.performance.iView.me;

import com.cynerix.performance.bean.me.UserAuthInfoBean;
import com.cynerix.performance.iView.base.BaseIView;

public interface UserAuthInfoIView extends BaseIView {
    void showUserAuthInfo(UserAuthInfoBean.DataBean dataBeans);

    void showNoAuth();
}
