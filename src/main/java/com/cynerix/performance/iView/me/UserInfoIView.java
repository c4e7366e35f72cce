/*
 * Extends BaseIView with a callback receiving UserInfoBean.DataBean and a separate argument-free
 * show401 callback.
 */
package com.cynerix.performance.iView.me;

import com.cynerix.performance.bean.me.UserInfoBean;
import com.cynerix.performance.iView.base.BaseIView;

public interface UserInfoIView extends BaseIView {
    void showUserInfo(UserInfoBean.DataBean dataBean);

    void show401();
}
