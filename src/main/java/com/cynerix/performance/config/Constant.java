/*
 * String constants that serve as key names for the user's phone, the token, the user id, search,
 * feature flags and location, plus the WeChat app id.
 */
package com.cynerix.performance.config;

public class Constant {
    public static final String USER_PHONE = "user_phone";//登录的手机号
    public static final String SEARCH = "search";
    public static final String IS_SHOW = "is_show";//是否显示新功能介绍
    public static final String TOKEN = "token";//接口请求token
    public static final String USERID = "user_id";
    public static final String ACCESS_TOKEN = "access_token";//签名


    /**
     * The WeChat app id, kept beside the key of the WeChat open id it yields.
     */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    public static final String KEY_WX_OPENID = "wx_openid"; //微信的 open id
    public static final String IS_AUTH = "is_auth";
    public static final String FREE_COURSE = "free_course";

    /**
     * 位置经纬度
     */
    public static final String LOCATION_LAT = "lat";
    /**
     * Longitude key, read together with LOCATION_LAT to form one position.
     */
    public static final String LOCATION_LNG = "lng";

    public static final String MAIN_SHOW = "main_show";//主界面是否显示解题NEW

}
