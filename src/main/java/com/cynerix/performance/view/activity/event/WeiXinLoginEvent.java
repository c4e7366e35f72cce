package com.cynerix.performance.view.activity.event;

/**
 * Posted after a WeChat authorization made to log in: the user's openid and access token.
 */
public class WeiXinLoginEvent {
    private String openId;
    private String access_token;

    public WeiXinLoginEvent(String openId, String access_token) {
        this.openId = openId;
        this.access_token = access_token;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAccess_token() {
        return access_token;
    }
}
