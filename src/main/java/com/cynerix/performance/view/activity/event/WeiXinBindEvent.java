package com.cynerix.performance.view.activity.event;

/**
 * Posted after a WeChat authorization made to bind or pay: the user's openid and access token.
 */
public class WeiXinBindEvent {
    private String openId;
    private String access_token;

    public WeiXinBindEvent(String openId, String access_token) {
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
