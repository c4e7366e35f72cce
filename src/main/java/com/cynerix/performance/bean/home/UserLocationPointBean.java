/*
 * Immutable map point for one user, holding an id, avatar, coordinates, distance, role and
 * nickname, all set by the constructor and all held as strings.
 */
package com.cynerix.performance.bean.home;

public class UserLocationPointBean {

    public static class DataBean {

        private String userid;
        private String avatar;
        private String lat;
        private String lng;
        private String distance;
        private String role;
        private String nickname;

        /**
         * All seven arguments are Strings, so their order matters: passing lat and lng swapped
         * compiles and stores each coordinate in the other's field.
         */
        public DataBean(String userid, String avatar, String lat, String lng, String distance, String role, String nickname) {
            this.userid = userid;
            this.avatar = avatar;
            this.lat = lat;
            this.lng = lng;
            this.distance = distance;
            this.role = role;
            this.nickname = nickname;
        }

        public String getUserid() {
            return userid;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
