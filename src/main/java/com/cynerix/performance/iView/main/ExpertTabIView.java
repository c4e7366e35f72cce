/*
 * List view contract extending BaseIView: showExpertTab hands over a list of ExpertTabBean items,
 * and stopRefresh takes no arguments.
 */
package com.cynerix.performance.iView.main;

import com.cynerix.performance.bean.main.ExpertTabBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface ExpertTabIView extends BaseIView {
    void showExpertTab(List<ExpertTabBean.DataBean> data);

    void stopRefresh();
}
