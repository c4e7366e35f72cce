/*
 * Holds one record pairing id, follow_id and mark with a nested UserBean; the UserBean is built
 * first and passed in, and the record keeps that same reference. Neither class has setters, so
 * their values are fixed once built.
 */
package com.cynerix.performance.bean.home;

public class MyFollowBean {

    public static class DataBeanX {

        public static class DataBean {

            private int id;
            private int follow_id;
            private UserBean user;
            private String mark;

            public DataBean(int id, int follow_id, UserBean user, String mark) {
                this.id = id;
                this.follow_id = follow_id;
                this.user = user;
                this.mark = mark;
            }

            public int getId() {
                return id;
            }

            /**
             * Returns null when null was passed to the constructor, so check before calling
             * getNickname or getAvatar on the result.
             */
            public UserBean getUser() {
                return user;
            }

            public String getMark() {
                return mark;
            }

            /**
             * Takes seven values but exposes only id, nickname and avatar; phone, balance,
             * login_ip and is_auth can be read by no method here.
             */
            public static class UserBean {

                private int id;
                private String phone;
                private String nickname;
                private String avatar;
                private int balance;
                private String login_ip;
                private int is_auth;

                public UserBean(int id, String phone, String nickname, String avatar, int balance, String login_ip, int is_auth) {
                    this.id = id;
                    this.phone = phone;
                    this.nickname = nickname;
                    this.avatar = avatar;
                    this.balance = balance;
                    this.login_ip = login_ip;
                    this.is_auth = is_auth;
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
