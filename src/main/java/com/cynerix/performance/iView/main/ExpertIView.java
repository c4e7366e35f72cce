/*
 * List view contract extending BaseIView: showExpert hands over a list of ExpertListBean items,
 * while notifyAdapter and stopRefresh take no arguments.
 */
package com.cynerix.performance.iView.main;

import com.cynerix.performance.bean.main.ExpertListBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface ExpertIView extends BaseIView {
    void showExpert(List<ExpertListBean.DataBeanX.DataBean> data);

    void notifyAdapter();

    void stopRefresh();
}
