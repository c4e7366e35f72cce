/*
 * Holds one comment with its author: DataBean stores eleven values plus a UserBean, and UserBean
 * stores fifteen account values. Both classes have only constructors, so their values are fixed
 * once built.
 */
package com.cynerix.performance.bean.home;

public class CommentDetailBean {

    public static class DataBean {

        private int id;
        private String created_at;
        private String updated_at;
        private int user_id;
        private UserBean user;
        /**
         * pid, article_id, attr, to and total are plain ints, so each must be given a number; a
         * null Integer passed in fails on unboxing.
         */
        private int pid;
        private int article_id;
        private int attr;
        private String content;
        private int to;
        private int total;

        public DataBean(int id, String created_at, String updated_at, int user_id, UserBean user, int pid, int article_id, int attr, String content, int to, int total) {
            this.id = id;
            this.created_at = created_at;
            this.updated_at = updated_at;
            this.user_id = user_id;
            this.user = user;
            this.pid = pid;
            this.article_id = article_id;
            this.attr = attr;
            this.content = content;
            this.to = to;
            this.total = total;
        }

        public static class UserBean {

            private int id;
            private String created_at;
            private String updated_at;
            private String phone;
            private String nickname;
            private String avatar;
            private String openid;
            private String app_openid;
            private String mini_openid;
            private int balance;
            private String intro;
            private String login_at;
            private String login_ip;
            /**
             * is_auth is an int while is_judges is a boolean, so the two flags are tested
             * differently: is_auth against a number, is_judges directly.
             */
            private int is_auth;
            private boolean is_judges;

            /**
             * Fifteen positional arguments with eight Strings in a row from created_at to
             * mini_openid, so a misordered call compiles and stores values under the wrong names.
             */
            public UserBean(int id, String created_at, String updated_at, String phone, String nickname, String avatar, String openid, String app_openid, String mini_openid, int balance, String intro, String login_at, String login_ip, int is_auth, boolean is_judges) {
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
            }
        }
    }
}
