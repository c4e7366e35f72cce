/*
 * View contract whose one callback receives the whole WeChatUserInfoBean rather than a nested
 * DataBean.
 */
package com.cynerix.performance.iView.weChat;

import com.cynerix.performance.bean.me.WeChatUserInfoBean;
import com.cynerix.performance.iView.base.BaseIView;

/**
 * 功　能：获取微信用户信息
 */

public interface UserInfoWeChatIView extends BaseIView {
    void showUserInfo(WeChatUserInfoBean result);
}
