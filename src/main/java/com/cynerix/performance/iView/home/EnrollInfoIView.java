package com.cynerix.performance.iView.home;

import com.cynerix.performance.iView.base.BaseIView;

public interface EnrollInfoIView extends BaseIView {

    /**
     * Only the id in the response's data is passed back; add and edit use separate callbacks.
     */
    void showAddResult(int id);

    void goLogin();

    void showEditResult();
}
