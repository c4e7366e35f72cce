package com.cynerix.performance.iView.circle;

import com.cynerix.performance.bean.circle.CircleDetailBean;
import com.cynerix.performance.iView.base.BaseIView;

public interface CircleDetailIView extends BaseIView {

    /**
     * Position accompanies the DataBean so implementers know which entry it belongs to.
     */
    void showCircleDetail(CircleDetailBean.DataBean dataBean, int position);
}
