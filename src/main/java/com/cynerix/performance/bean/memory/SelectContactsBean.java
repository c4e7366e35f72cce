/*
 * Models one contacts-list entry: DataBean holds its own id, a follow_id and a nested UserBean,
 * whose id, nickname and avatar are the only user fields with getters. Every field is set once, in
 * the constructors, and DataBeanX only nests DataBean.
 */
package com.cynerix.performance.bean.memory;

public class SelectContactsBean {

    public static class DataBeanX {

        public static class DataBean {

            private int id;
            private int follow_id;
            private UserBean user;

            /**
             * user is stored as passed with no null check, so getUser can return null, and code
             * that reaches into nickname or avatar must guard for that.
             */
            public DataBean(int id, int follow_id, UserBean user) {
                this.id = id;
                this.follow_id = follow_id;
                this.user = user;
            }

            public UserBean getUser() {
                return user;
            }

            public static class UserBean {

                private int id;
                private String phone;
                private String nickname;
                private String avatar;
                private String openid;
                private String app_openid;
                private String mini_openid;
                private int balance;
                private String intro;
                private String login_ip;
                private int is_auth;
                private String is_judges;

                /**
                 * Twelve positional parameters, eight of them Strings; swapping nickname with
                 * avatar, or openid with its app or mini variant, compiles and produces a wrong
                 * record.
                 */
                public UserBean(int id, String phone, String nickname, String avatar, String openid, String app_openid, String mini_openid, int balance, String intro, String login_ip, int is_auth, String is_judges) {
                    this.id = id;
                    this.phone = phone;
                    this.nickname = nickname;
                    this.avatar = avatar;
                    this.openid = openid;
                    this.app_openid = app_openid;
                    this.mini_openid = mini_openid;
                    this.balance = balance;
                    this.intro = intro;
                    this.login_ip = login_ip;
                    this.is_auth = is_auth;
                    this.is_judges = is_judges;
                }

                public int getId() {
                    return id;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getAvatar() {
                    return avatar;
                }
            }
        }
    }
}
