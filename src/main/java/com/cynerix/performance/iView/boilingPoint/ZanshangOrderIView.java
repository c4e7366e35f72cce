package com.cynerix.performance.iView.boilingPoint;

import com.cynerix.performance.iView.base.BaseIView;

public interface ZanshangOrderIView extends BaseIView {

    /**
     * Only an int code is delivered; implementers branch on its value themselves.
     */
    void showZanshangOrderData(int code);
}
