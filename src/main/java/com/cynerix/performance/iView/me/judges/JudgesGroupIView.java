/*
 * View contract extending BaseIView for a refreshable judge-group list: showJudgesGroup supplies
 * the entries, while stopRefresh and notifyAdapter take no data and act on state the implementer
 * holds.
 */
package com.cynerix.performance.iView.me.judges;

import com.cynerix.performance.bean.me.JudgesGroupListBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface JudgesGroupIView extends BaseIView {

    void showJudgesGroup(List<JudgesGroupListBean.DataBeanX.DataBean> dataBeans);

    void stopRefresh();

    void notifyAdapter();
}
