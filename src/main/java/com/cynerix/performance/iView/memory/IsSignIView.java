package com.cynerix.performance.iView.memory;

import com.cynerix.performance.iView.base.BaseIView;

/**
 * Reports whether the user has signed up, with the title and oneId the request was made for.
 */
public interface IsSignIView extends BaseIView {

    /**
     * 显示用户是否已报名
     *
     * @param isSign
     * @param title
     * @param oneId
     */
    void showIsSign(boolean isSign, String title, int oneId);
}
