/*
 * Extends BaseIView with one callback that receives the nested DataBean of a
 * CompetitionDetailBean.
 */
package com.cynerix.performance.iView.home;

import com.cynerix.performance.bean.home.CompetitionDetailBean;
import com.cynerix.performance.iView.base.BaseIView;

public interface CompetitionDetailIView extends BaseIView {

    void showCompetitionDetail(CompetitionDetailBean.DataBean dataBean);
}
