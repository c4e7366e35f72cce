package com.cynerix.performance.iView.boilingPoint;

import com.cynerix.performance.iView.base.BaseIView;

public interface BoilingPointSupportIView extends BaseIView {

    /**
     * Position and id come back with the result so the implementer can locate the affected item.
     */
    void showSupportResult(String result,int position,String id);

    void show401();
}
