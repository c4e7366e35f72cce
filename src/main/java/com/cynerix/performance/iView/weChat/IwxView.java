package com.cynerix.performance.iView.weChat;

import com.cynerix.performance.iView.base.BaseIView;

public interface IwxView extends BaseIView {
    /**
     * Receives the WeChat openid and access token at once; showError carries no error detail.
     */
    void showOpenId(String openId,String accessToken);

    void showError();
}
