/*
 * Extends BaseIView with one callback that receives the nested DataBean of a CompetitionInfoBean.
 */
package com.cynerix.performance.iView.home;

import com.cynerix.performance.bean.home.CompetitionInfoBean;
import com.cynerix.performance.iView.base.BaseIView;

public interface ShowCompetitionInfoIView extends BaseIView {

    void showCompetitionInfo(CompetitionInfoBean.DataBean dataBean);
}
