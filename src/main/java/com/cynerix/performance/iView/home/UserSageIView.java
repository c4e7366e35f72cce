/*
 * Receives a single UserSageBean.DataBean for the current user check, rather than a plain boolean
 * like IsDeviceBindingIView.
 */
package com.cynerix.performance.iView.home;

import com.cynerix.performance.bean.home.UserSageBean;
import com.cynerix.performance.iView.base.BaseIView;

/**
 * 类名: UserSageIView
 * 包名：com.cynerix.performance.iView.home
 * 功能: 检测当前用户是否是圣人的接口的回调
 */
public interface UserSageIView extends BaseIView {
    void showUserSage(UserSageBean.DataBean data);
}
