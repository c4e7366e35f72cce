/*
 * Describes one user entry in a location-based list. DataBean holds profile strings, coordinates
 * and a distance plus one WorkBean, and WorkBean in turn holds a list of AtArrBean. All values
 * arrive through constructors, and only WorkBean's likes count and is_likes flag can change
 * afterwards, through their setters. Callers read an entry top-down, for example
 * data.getWork().getTitle().
 */
package com.cynerix.performance.bean.home;

import java.util.List;

public class UserLocationListBean {

    public static class DataBean {

        private String userid;
        private String avatar;
        private String intro;
        private String major;
        private String nickname;
        /**
         * lat, lng and distance are Strings, so a caller that compares or sorts by them must parse
         * them first; nothing here checks that they hold numbers.
         */
        private String lat;
        private String lng;
        private String distance;
        private String role;
        /**
         * The single work is stored by reference and returned as is by getWork(), so a like update
         * made through the returned object changes this entry too.
         */
        private WorkBean work;

        public DataBean(String userid, String avatar, String intro, String major, String nickname, String lat, String lng, String distance, String role, WorkBean work) {
            this.userid = userid;
            this.avatar = avatar;
            this.intro = intro;
            this.major = major;
            this.nickname = nickname;
            this.lat = lat;
            this.lng = lng;
            this.distance = distance;
            this.role = role;
            this.work = work;
        }

        public String getUserid() {
            return userid;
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

        public String getNickname() {
            return nickname;
        }

        public String getDistance() {
            return distance;
        }

        public String getRole() {
            return role;
        }

        public WorkBean getWork() {
            return work;
        }

        public static class WorkBean {

            private int id;
            private String created_at;
            private String updated_at;
            private int user_id;
            private String title;
            private String desc;
            private int work_type;
            private String thumb;
            private String content;
            private int views;
            private int likes;
            /**
             * likes and is_likes are updated independently by setLikes and setIs_likes, and
             * neither adjusts the other. Toggling a like therefore needs both calls: is_likes
             * false with likes 4 becomes is_likes true with likes 5.
             */
            private boolean is_likes;
            /**
             * at is a plain string while at_arr holds AtArrBean entries; the constructor takes
             * both and does not derive one from the other.
             */
            private String at;
            /**
             * The at_arr list is kept by reference, so later changes to the list passed in are
             * seen by this object.
             */
            private List<AtArrBean> at_arr;

            public WorkBean(int id, String created_at, String updated_at, int user_id, String title, String desc, int work_type, String thumb, String content, int views, int likes, boolean is_likes, String at, List<AtArrBean> at_arr) {
                this.id = id;
                this.created_at = created_at;
                this.updated_at = updated_at;
                this.user_id = user_id;
                this.title = title;
                this.desc = desc;
                this.work_type = work_type;
                this.thumb = thumb;
                this.content = content;
                this.views = views;
                this.likes = likes;
                this.is_likes = is_likes;
                this.at = at;
                this.at_arr = at_arr;
            }

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }

            public int getWork_type() {
                return work_type;
            }

            public String getThumb() {
                return thumb;
            }

            public String getContent() {
                return content;
            }

            public int getViews() {
                return views;
            }

            public int getLikes() {
                return likes;
            }

            public void setLikes(int likes) {
                this.likes = likes;
            }

            public boolean isIs_likes() {
                return is_likes;
            }

            public void setIs_likes(boolean is_likes) {
                this.is_likes = is_likes;
            }

            /**
             * Entry of at_arr holding an int id and three strings, each set once by its
             * constructor.
             */
            public static class AtArrBean {

                private int id;
                private String phone;
                private String nickname;
                private String avatar;

                public AtArrBean(int id, String phone, String nickname, String avatar) {
                    this.id = id;
                    this.phone = phone;
                    this.nickname = nickname;
                    this.avatar = avatar;
                }
            }
        }
    }
}
