/*
 * The callback has the same name and payload type as in SettledApplyIView, so a class implementing
 * both provides one method for both.
 */
package com.cynerix.performance.iView.me.apply;

import com.cynerix.performance.bean.me.SettledApplyBean;
import com.cynerix.performance.iView.base.BaseIView;

public interface SettledApplyStateIView extends BaseIView {

    /**
     * 获取进驻申请结果详情
     *
     * @param data
     */
    void showApplyResult(SettledApplyBean.DataBean data);
}
