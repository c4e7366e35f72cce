package com.cynerix.performance.iView.boilingPoint;

import com.cynerix.performance.iView.base.BaseIView;

public interface BoilingPointSupportIView extends BaseIView {

    /**
     * The flag and position come back with the server's msg so the implementer can find the item.
     */
    void showSupportResult(String flag,int position,String msg);

    void show401();
}
