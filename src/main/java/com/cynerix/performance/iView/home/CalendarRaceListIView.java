/*
 * Paged race list for the calendar: showResult carries CalendarRaceListBean.DataBeanX.DataBean
 * items, and notifyAdapter and stopRefresh are separate hooks.
 */
package com.cynerix.performance.iView.home;

import com.cynerix.performance.bean.home.CalendarRaceListBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

/**
 * 类名: CalendarRaceListIView
 * 包名：com.cynerix.performance.iView.home
 * 功能: 获取回调的接口
 */
public interface CalendarRaceListIView extends BaseIView {
    void showResult(List<CalendarRaceListBean.DataBeanX.DataBean> data);

    void notifyAdapter();

    void stopRefresh();
}
