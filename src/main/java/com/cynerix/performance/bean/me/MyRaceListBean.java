/*
 * Lists races in summary form. Each DataBean carries an id, a thumbnail, a title and start and end
 * times, all set once in the constructor and returned unchanged by getters. The times stay raw
 * Strings, so any ordering or formatting is left to the caller. The outer classes hold no state.
 */
package com.cynerix.performance.bean.me;

public class MyRaceListBean {

    public static class DataBeanX {

        public static class DataBean {

            private int id;
            private String thumb;
            private String title;
            private String start_at;
            private String end_at;

            public DataBean(int id, String thumb, String title, String start_at, String end_at) {
                this.id = id;
                this.thumb = thumb;
                this.title = title;
                this.start_at = start_at;
                this.end_at = end_at;
            }

            public int getId() {
                return id;
            }

            public String getThumb() {
                return thumb;
            }

            public String getTitle() {
                return title;
            }

            public String getStart_at() {
                return start_at;
            }

            public String getEnd_at() {
                return end_at;
            }
        }
    }
}
