/*
 * Extends BaseIView with one method receiving a single MyWorksDetailBean.DataBean for a work's
 * detail.
 */
package com.cynerix.performance.iView.me;

import com.cynerix.performance.bean.me.MyWorksDetailBean;
import com.cynerix.performance.iView.base.BaseIView;

public interface MyWorksDetailIView extends BaseIView {
    void showWorksDetail(MyWorksDetailBean.DataBean dataBeans);
}
