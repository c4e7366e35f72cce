package com.cynerix.performance.iView.circle;

import com.cynerix.performance.bean.circle.CircleDetailBean;
import com.cynerix.performance.iView.base.BaseIView;

public interface CircleDetailIView extends BaseIView {

    /**
     * The flag given to circleDetail comes back with the DataBean, telling which call it answers.
     */
    void showCircleDetail(CircleDetailBean.DataBean dataBean, int flag);
}
