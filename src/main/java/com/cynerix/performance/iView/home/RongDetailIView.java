/*
 * Receives a list of RongDetailBean.DataBean even though it serves a detail lookup, so callers may
 * get several entries.
 */
package com.cynerix.performance.iView.home;

import com.cynerix.performance.bean.home.RongDetailBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

/**
 * 类名: RongDetailIView
 * 包名：com.cynerix.performance.iView.home
 * 功能: 获取创建者信息的接口的回调
 */
public interface RongDetailIView extends BaseIView {
    void showRongDetail(List<RongDetailBean.DataBean> data);
}
