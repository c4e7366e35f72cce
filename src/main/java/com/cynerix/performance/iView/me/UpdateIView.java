/*
 * Extends BaseIView with one method receiving a single UpdateResultBean.DataBean.
 */
package com.cynerix.performance.iView.me;

import com.cynerix.performance.bean.me.UpdateResultBean;
import com.cynerix.performance.iView.base.BaseIView;

public interface UpdateIView extends BaseIView {
    void showUpdateResult(UpdateResultBean.DataBean dataBean);
}
