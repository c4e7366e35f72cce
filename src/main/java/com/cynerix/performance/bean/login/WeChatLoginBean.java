/*
 * Carries a login result: a token string and a nested user record, each set once through a
 * constructor and read through getters. DataBean owns both values and hands out the UserBean as it
 * was passed in.
 */
package com.cynerix.performance.bean.login;

public class WeChatLoginBean {

    public static class DataBean {

        private String token;
        private UserBean user;

        public DataBean(String token, UserBean user) {
            this.token = token;
            this.user = user;
        }

        public String getToken() {
            return token;
        }

        /**
         * Returns the constructor's UserBean unchanged, which may be null.
         */
        public UserBean getUser() {
            return user;
        }

        /**
         * Only phone and user_id can be read. Name, avatar, sex and both timestamps are stored
         * without getters, and sex is kept as a plain String.
         */
        public static class UserBean {

            private String phone;
            private String name;
            private String avatar;
            private String sex;
            private String updated_at;
            private String created_at;
            private int user_id;

            /**
             * updated_at comes before created_at here, the reverse of the other beans in this
             * package tree, so positional calls must follow this order exactly.
             */
            public UserBean(String phone, String name, String avatar, String sex, String updated_at, String created_at, int user_id) {
                this.phone = phone;
                this.name = name;
                this.avatar = avatar;
                this.sex = sex;
                this.updated_at = updated_at;
                this.created_at = created_at;
                this.user_id = user_id;
            }

            public String getPhone() {
                return phone;
            }

            public int getUser_id() {
                return user_id;
            }
        }
    }
}
