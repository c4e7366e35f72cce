/*
 * Two outcomes: showCalendar gets a list of integers, while showCalendar201 signals a separate
 * case with no data.
 */
package com.cynerix.performance.iView.home;

import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

/**
 * 类名: CalendarIView
 * 包名：com.cynerix.performance.iView.home
 * 功能: 日历查看的接口的回调
 */
public interface CalendarIView extends BaseIView {
    void showCalendar(List<Integer> data);

    void showCalendar201();
}
