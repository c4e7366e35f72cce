/*
 * Holds one detailed record as plain data, built by a single eighteen-argument constructor. Its
 * fields follow FindBean's record up to organization, then add is_collect and leave out link_attr
 * and link_doc_id. Four values can change after construction through setters: likes, is_follow,
 * is_like and is_collect. The rest keep what the constructor stored. Its OrganizationBean is a
 * separate nested type from FindBean's, so an instance of one cannot be passed where the other is
 * expected.
 */
package com.cynerix.performance.bean.home;

public class InfoDetailBean {

    public static class DataBean {

        private int layout;
        private String thumb;
        private int user_id;
        private String created_at;
        private int listorder;
        private String video;
        private int id;
        private String title;
        private boolean is_top;
        private String desc;
        private String thumbs;
        private String type;
        private int likes;
        private int views;
        private boolean is_follow;
        private boolean is_like;
        private OrganizationBean organization;
        private boolean is_collect;

        /**
         * Nothing is validated: null strings or a null organization are stored and later returned
         * as they are, and ints such as likes and views accept negatives.
         */
        public DataBean(int layout, String thumb, int user_id, String created_at, int listorder, String video, int id, String title, boolean is_top, String desc, String thumbs, String type, int likes, int views, boolean is_follow, boolean is_like, OrganizationBean organization, boolean is_collect) {
            this.layout = layout;
            this.thumb = thumb;
            this.user_id = user_id;
            this.created_at = created_at;
            this.listorder = listorder;
            this.video = video;
            this.id = id;
            this.title = title;
            this.is_top = is_top;
            this.desc = desc;
            this.thumbs = thumbs;
            this.type = type;
            this.likes = likes;
            this.views = views;
            this.is_follow = is_follow;
            this.is_like = is_like;
            this.organization = organization;
            this.is_collect = is_collect;
        }

        public String getThumb() {
            return thumb;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public int getLikes() {
            return likes;
        }

        /**
         * Replaces the count outright; it does not look at is_like, so callers updating a like set
         * both to keep them consistent.
         */
        public void setLikes(int likes) {
            this.likes = likes;
        }

        public int getViews() {
            return views;
        }

        public boolean isis_follow() {
            return is_follow;
        }

        public void setIs_follow(boolean is_follow) {
            this.is_follow = is_follow;
        }

        public boolean isIs_like() {
            return is_like;
        }

        public void setIs_like(boolean is_like) {
            this.is_like = is_like;
        }

        public OrganizationBean getOrganization() {
            return organization;
        }

        public boolean isIs_collect() {
            return is_collect;
        }

        /**
         * Replaces the flag; unlike likes there is no paired counter here, so a single call
         * records the change.
         */
        public void setIs_collect(boolean is_collect) {
            this.is_collect = is_collect;
        }

        /**
         * Carries id, avatar and name, set once by its constructor; only avatar and name can be
         * read back.
         */
        public static class OrganizationBean {

            private int id;
            private String avatar;
            private String name;

            public OrganizationBean(int id, String avatar, String name) {
                this.id = id;
                this.avatar = avatar;
                this.name = name;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getName() {
                return name;
            }
        }
    }
}
