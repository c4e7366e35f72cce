/*
 * Receives the points of one route as UserLocationPointBean.DataBean items, the detail level below
 * UserLocationListIView's route list.
 */
package com.cynerix.performance.iView.home;

import com.cynerix.performance.bean.home.UserLocationPointBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

/**
 * 类名: UserLocationPointIView
 * 包名：com.cynerix.performance.iView.home
 * 功能: 获取某条线路中的具体点的回调
 */
public interface UserLocationPointIView extends BaseIView {
    void showUserLocationPoint(List<UserLocationPointBean.DataBean> data);
}
