/*
 * Receives recorded routes as UserLocationListBean.DataBean items; the points of a single route
 * come through UserLocationPointIView.
 */
package com.cynerix.performance.iView.home;

import com.cynerix.performance.bean.home.UserLocationListBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

/**
 * 类名: UserLocationListIView
 * 包名：com.cynerix.performance.iView.home
 * 功能: 获取轨迹接口的回调
 */
public interface UserLocationListIView extends BaseIView {
    void showUserLocationList(List<UserLocationListBean.DataBean> data);
}
