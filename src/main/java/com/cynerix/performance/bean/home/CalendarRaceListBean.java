/*
 * Holds one listed item with its schedule: DataBean stores twenty-one values, including start and
 * end times kept as strings and an OrganizationBean, and DataBeanX only scopes it. Values are
 * fixed at construction, and getters return thumb, id, title, likes and the two times.
 */
package com.cynerix.performance.bean.home;

public class CalendarRaceListBean {

    public static class DataBeanX {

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
            /**
             * thumbs is a separate String from thumb, and neither is derived from the other.
             */
            private String thumbs;
            private String type;
            private int likes;
            private int views;
            private boolean is_follow;
            private boolean is_like;
            private String content;
            private OrganizationBean organization;
            private boolean is_collect;
            /**
             * start_at and end_at are kept as raw strings, so nothing checks their format or that
             * the start precedes the end; ordering or comparing them needs parsing by the caller.
             */
            private String start_at;
            private String end_at;

            /**
             * Twenty-one positional arguments with adjacent values of the same type, so
             * transposing likes and views, or is_follow and is_like, compiles and stores swapped
             * values.
             */
            public DataBean(int layout, String thumb, int user_id, String created_at, int listorder, String video, int id, String title, boolean is_top, String desc, String thumbs, String type, int likes, int views, boolean is_follow, boolean is_like, String content, OrganizationBean organization, boolean is_collect, String start_at, String end_at) {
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
                this.content = content;
                this.organization = organization;
                this.is_collect = is_collect;
                this.start_at = start_at;
                this.end_at = end_at;
            }

            public String getThumb() {
                return thumb;
            }

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public int getLikes() {
                return likes;
            }

            public String getStart_at() {
                return start_at;
            }

            public String getEnd_at() {
                return end_at;
            }

            /**
             * Three values set once; the enclosing DataBean keeps the reference it was given, null
             * included.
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
            }
        }
    }
}
