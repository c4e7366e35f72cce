package com.cynerix.performance.iView.weChat;

import com.cynerix.performance.iView.base.BaseIView;

public interface IwxView extends BaseIView {
    /**
     * Receives both WeChat IDs at once; showError carries no error detail.
     */
    void showOpenId(String openId,String unionId);

    void showError();
}
