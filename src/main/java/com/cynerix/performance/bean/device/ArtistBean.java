/*
 * Groups artist records as plain value objects. The static nested DataBean pairs a numeric user id
 * with a UserBean that carries that user's profile strings. Values are fixed at construction and
 * there are no setters, so a record changes only by building a new one.
 */
package com.cynerix.performance.bean.device;

public class ArtistBean {

    public static class DataBean {

        private int id;
        private int user_id;
        private UserBean user;
        private int is_show;

        /**
         * Stores the given UserBean reference as is; a null user is accepted, and getUser then
         * returns null.
         */
        public DataBean(int id, int user_id, UserBean user, int is_show) {
            this.id = id;
            this.user_id = user_id;
            this.user = user;
            this.is_show = is_show;
        }

        public int getUser_id() {
            return user_id;
        }

        public UserBean getUser() {
            return user;
        }

        /**
         * Built on its own and then handed to DataBean; its id need not match DataBean.user_id,
         * because neither constructor compares the two.
         */
        public static class UserBean {

            private int id;
            private String phone;
            private String nickname;
            private String avatar;
            private String avatar_geo;

            public UserBean(int id, String phone, String nickname, String avatar, String avatar_geo) {
                this.id = id;
                this.phone = phone;
                this.nickname = nickname;
                this.avatar = avatar;
                this.avatar_geo = avatar_geo;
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
