/*
 * View contract extending BaseIView whose one callback delivers a single work's details as a
 * JudgesWorkDetailBean.DataBean.
 */
package com.cynerix.performance.iView.me.judges;

import com.cynerix.performance.bean.me.JudgesWorkDetailBean;
import com.cynerix.performance.iView.base.BaseIView;

public interface JudgesWorkDetailIView extends BaseIView {

    void showJudgesWorkDetail(JudgesWorkDetailBean.DataBean data);
}
