/*
 * Immutable profile record. DataBean holds identity and text fields, an is_artist flag with an
 * artist_icon string, and two lists of strings, all set through one fourteen-argument constructor
 * and read through getters. Nothing here ties artist_icon to is_artist; both are stored exactly as
 * passed.
 */
package com.cynerix.performance.bean.home;

import java.util.List;

public class UserSageBean {

    public static class DataBean {

        private String userid;
        private String nickname;
        private String avatar;
        private String intro;
        private String major;
        private String role;
        private String college;
        private String teaching;
        private String edu;
        private String extra;
        private boolean is_artist;
        private String artist_icon;
        /**
         * userskill and userwant are kept by reference and returned as is, so a caller that
         * changes a returned list also changes this record; a null argument stays null.
         */
        private List<String> userskill;
        private List<String> userwant;

        /**
         * The first ten parameters are all Strings in a row, so a swapped pair such as college and
         * teaching compiles, and the mistake only shows in the values later read back.
         */
        public DataBean(String userid, String nickname, String avatar, String intro, String major, String role, String college, String teaching, String edu, String extra, boolean is_artist, String artist_icon, List<String> userskill, List<String> userwant) {
            this.userid = userid;
            this.nickname = nickname;
            this.avatar = avatar;
            this.intro = intro;
            this.major = major;
            this.role = role;
            this.college = college;
            this.teaching = teaching;
            this.edu = edu;
            this.extra = extra;
            this.is_artist = is_artist;
            this.artist_icon = artist_icon;
            this.userskill = userskill;
            this.userwant = userwant;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getIntro() {
            return intro;
        }

        public String getMajor() {
            return major;
        }

        public String getRole() {
            return role;
        }

        public String getCollege() {
            return college;
        }

        public String getTeaching() {
            return teaching;
        }

        public String getEdu() {
            return edu;
        }

        public String getExtra() {
            return extra;
        }

        public boolean isIs_artist() {
            return is_artist;
        }

        public String getArtist_icon() {
            return artist_icon;
        }

        public List<String> getUserskill() {
            return userskill;
        }

        public List<String> getUserwant() {
            return userwant;
        }
    }
}
