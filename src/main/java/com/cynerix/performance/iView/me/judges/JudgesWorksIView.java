/*
 * View contract extending BaseIView for a refreshable works list: showJudgesWork supplies the
 * entries, while stopRefresh and notifyAdapter take no data and act on state the implementer
 * holds.
 */
package com.cynerix.performance.iView.me.judges;

import com.cynerix.performance.bean.me.JudgesWorksListBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface JudgesWorksIView extends BaseIView {

    void showJudgesWork(List<JudgesWorksListBean.DataBeanX.DataBean> dataBeans);

    void stopRefresh();

    void notifyAdapter();

}
