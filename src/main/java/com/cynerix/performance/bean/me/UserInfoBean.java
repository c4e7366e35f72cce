/*
 * Holds a user's profile and counters. The constructor sets sixteen of the twenty-five fields,
 * from id through is_deposit. The other nine (two credits, two notification counts, name and four
 * counts) are never assigned in this class, so an instance built through the constructor returns 0
 * or null for them. Getters return values unchanged, and there are no setters.
 */
package com.cynerix.performance.bean.me;

public class UserInfoBean {

    public static class DataBean {

        private int id;
        private String created_at;
        private String updated_at;
        private String phone;
        private String nickname;
        private String avatar;
        private String openid;
        private String app_openid;
        private String mini_openid;
        /**
         * An int, unlike the double amounts in the order holders, so a balance cannot hold a
         * fraction here.
         */
        private int balance;
        private String intro;
        private String login_at;
        private String login_ip;
        /**
         * is_auth is an int code while is_judges and is_deposit are booleans, so getIs_auth
         * returns a number rather than true or false.
         */
        private int is_auth;
        private boolean is_judges;
        private boolean is_deposit;
        /**
         * Not set by the constructor, so after new DataBean(...) getCredit2 and getCredit1 return
         * 0, Java's default for int, as do the four count getters below.
         */
        private int credit2;
        private int credit1;
        private int notification_count;
        private int reply_notification_count;
        /**
         * name is kept apart from nickname. Since the constructor does not set it, it stays null
         * on an instance built that way, so the result of getName needs a null check before use.
         */
        private String name;
        private int recommend_count;
        private int works_count;
        private int collect_count;
        private int subscribe_count;

        public DataBean(int id, String created_at, String updated_at, String phone, String nickname, String avatar, String openid, String app_openid, String mini_openid, int balance, String intro, String login_at, String login_ip, int is_auth, boolean is_judges, boolean is_deposit) {
            this.id = id;
            this.created_at = created_at;
            this.updated_at = updated_at;
            this.phone = phone;
            this.nickname = nickname;
            this.avatar = avatar;
            this.openid = openid;
            this.app_openid = app_openid;
            this.mini_openid = mini_openid;
            this.balance = balance;
            this.intro = intro;
            this.login_at = login_at;
            this.login_ip = login_ip;
            this.is_auth = is_auth;
            this.is_judges = is_judges;
            this.is_deposit = is_deposit;
        }

        public int getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getApp_openid() {
            return app_openid;
        }

        public int getBalance() {
            return balance;
        }

        public String getIntro() {
            return intro;
        }

        public int getIs_auth() {
            return is_auth;
        }

        public boolean isIs_judges() {
            return is_judges;
        }

        public boolean isIs_deposit() {
            return is_deposit;
        }

        public int getCredit2() {
            return credit2;
        }

        public int getCredit1() {
            return credit1;
        }

        public int getNotification_count() {
            return notification_count;
        }

        public int getReply_notification_count() {
            return reply_notification_count;
        }

        public String getName() {
            return name;
        }

        public int getRecommend_count() {
            return recommend_count;
        }

        public int getWorks_count() {
            return works_count;
        }

        public int getCollect_count() {
            return collect_count;
        }

        public int getSubscribe_count() {
            return subscribe_count;
        }
    }
}
