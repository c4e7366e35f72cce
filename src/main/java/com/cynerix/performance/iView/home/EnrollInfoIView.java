package com.cynerix.performance.iView.home;

import com.cynerix.performance.iView.base.BaseIView;

public interface EnrollInfoIView extends BaseIView {

    /**
     * Only an int height is passed back; add and edit results use separate callbacks.
     */
    void showAddResult(int height);

    void goLogin();

    void showEditResult();
}
