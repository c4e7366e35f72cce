/*
 * Extends BaseIView with one method receiving a single GroupStatisticsBean.DataBean.
 */
package com.cynerix.performance.iView.me;

import com.cynerix.performance.bean.me.GroupStatisticsBean;
import com.cynerix.performance.iView.base.BaseIView;

public interface GroupStatisticsIView extends BaseIView {
    void showGroupStatistics(GroupStatisticsBean.DataBean dataBeans);
}
