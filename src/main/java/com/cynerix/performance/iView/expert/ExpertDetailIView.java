/*
 * Extends BaseIView with one callback that receives the nested DataBean of an ExpertDetailBean.
 */
package com.cynerix.performance.iView.expert;

import com.cynerix.performance.bean.expert.ExpertDetailBean;
import com.cynerix.performance.iView.base.BaseIView;

public interface ExpertDetailIView extends BaseIView {

    void showExpertDetail(ExpertDetailBean.DataBean dataBean);
}
