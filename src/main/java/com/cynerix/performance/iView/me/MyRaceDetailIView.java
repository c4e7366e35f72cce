/*
 * Extends BaseIView with one method receiving a single MyRaceDetailBean.DataBean.
 */
package com.cynerix.performance.iView.me;

import com.cynerix.performance.bean.me.MyRaceDetailBean;
import com.cynerix.performance.iView.base.BaseIView;

public interface MyRaceDetailIView extends BaseIView {
    void showMyRaceDetail(MyRaceDetailBean.DataBean dataBeans);
}
