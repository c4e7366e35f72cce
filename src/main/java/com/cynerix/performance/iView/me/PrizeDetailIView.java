/*
 * Extends BaseIView with one method receiving a single PrizeDetailBean.DataBean.
 */
package com.cynerix.performance.iView.me;

import com.cynerix.performance.bean.me.PrizeDetailBean;
import com.cynerix.performance.iView.base.BaseIView;

public interface PrizeDetailIView extends BaseIView {
    void showPrizeDetail(PrizeDetailBean.DataBean dataBeans);
}
