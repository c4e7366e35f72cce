/*
 * Extends BaseIView with one method receiving a single MyIncomeBean.DataBean.
 */
package com.cynerix.performance.iView.me;

import com.cynerix.performance.bean.me.MyIncomeBean;
import com.cynerix.performance.iView.base.BaseIView;

public interface MyIncomeIView extends BaseIView {
    void showMyIncome(MyIncomeBean.DataBean dataBeans);
}
