/*
 * View contract extending BaseIView whose one callback receives the settlement application result
 * as a SettledApplyBean.DataBean.
 */
package com.cynerix.performance.iView.me.apply;

import com.cynerix.performance.bean.me.SettledApplyBean;
import com.cynerix.performance.iView.base.BaseIView;

public interface SettledApplyIView extends BaseIView {

    /**
     * 进驻申请结果
     *
     * @param data
     */
    void showApplyResult( SettledApplyBean.DataBean data);
}
