/*
 * Extends BaseIView with one callback that receives the single nested DataBean of a
 * RechargeListBean.
 */
package com.cynerix.performance.iView.boilingPoint;

import com.cynerix.performance.bean.boilingPoint.RechargeListBean;
import com.cynerix.performance.iView.base.BaseIView;

public interface RechargeListIView extends BaseIView {

    void showRechargeList(RechargeListBean.DataBean dataBean);
}
