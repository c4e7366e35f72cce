/*
 * Immutable record of one item with an id, title, description, thumbnail, int status, view count
 * and several time strings, all set once by a twelve-argument constructor.
 */
package com.cynerix.performance.bean.home;

public class ShowDetailBean {

    public static class DataBean {

        private int id;
        private String created_at;
        private String updated_at;
        private String title;
        private String describe;
        private String thumb;
        private int status;
        private String start_at;
        private String end_at;
        /**
         * start_at_f and end_at_f are stored beside start_at and end_at exactly as passed, since
         * nothing here formats them or checks them against each other.
         */
        private String start_at_f;
        private String end_at_f;
        private int views;

        /**
         * Arguments are positional and many share the type String, so swapping two of them, such
         * as start_at and start_at_f, still compiles and silently stores each value in the other's
         * field.
         */
        public DataBean(int id, String created_at, String updated_at, String title, String describe, String thumb, int status, String start_at, String end_at, String start_at_f, String end_at_f, int views) {
            this.id = id;
            this.created_at = created_at;
            this.updated_at = updated_at;
            this.title = title;
            this.describe = describe;
            this.thumb = thumb;
            this.status = status;
            this.start_at = start_at;
            this.end_at = end_at;
            this.start_at_f = start_at_f;
            this.end_at_f = end_at_f;
            this.views = views;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getThumb() {
            return thumb;
        }

        public String getStart_at_f() {
            return start_at_f;
        }

        public String getEnd_at_f() {
            return end_at_f;
        }
    }
}
