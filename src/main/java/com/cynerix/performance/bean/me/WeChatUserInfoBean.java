/*
 * Holds a user profile of nine values: openid, nickname, a sex code, language, city, province,
 * country, headimgurl and unionid. The constructor stores them all, and there are no setters.
 */
package com.cynerix.performance.bean.me;

public class WeChatUserInfoBean {

    private String openid;
    private String nickname;
    /**
     * sex is a raw int that getSex returns without mapping. openid and unionid are separate
     * strings, and the constructor does not relate them.
     */
    private int sex;
    private String language;
    private String city;
    private String province;
    private String country;
    private String headimgurl;
    private String unionid;

    public WeChatUserInfoBean(String openid, String nickname, int sex, String language, String city, String province, String country, String headimgurl, String unionid) {
        this.openid = openid;
        this.nickname = nickname;
        this.sex = sex;
        this.language = language;
        this.city = city;
        this.province = province;
        this.country = country;
        this.headimgurl = headimgurl;
        this.unionid = unionid;
    }

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getUnionid() {
        return unionid;
    }
}
