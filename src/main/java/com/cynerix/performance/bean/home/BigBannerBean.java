/*
 * Holds one display item as a nested DataBean under an empty DataBeanX wrapper; all ten values are
 * fixed by the constructor and read back through getters.
 */
package com.cynerix.performance.bean.home;

public class BigBannerBean {

    public static class DataBeanX {

        public static class DataBean {

            private int id;
            private String title;
            private String thumb;
            private int attr;
            private int doc_id;
            private int status;
            private int listorder;
            private int views;
            private String icon;
            /**
             * A primitive boolean, so it is always true or false, never null; it is read through
             * Isis_special, which callers must spell exactly that way.
             */
            private boolean is_special;

            public DataBean(int id, String title, String thumb, int attr, int doc_id, int status, int listorder, int views, String icon, boolean is_special) {
                this.id = id;
                this.title = title;
                this.thumb = thumb;
                this.attr = attr;
                this.doc_id = doc_id;
                this.status = status;
                this.listorder = listorder;
                this.views = views;
                this.icon = icon;
                this.is_special = is_special;
            }

            public String getThumb() {
                return thumb;
            }

            /**
             * attr and doc_id are returned as plain ints with no check of their range or of how
             * they relate to each other.
             */
            public int getAttr() {
                return attr;
            }

            public int getDoc_id() {
                return doc_id;
            }

            public int getViews() {
                return views;
            }

            public String getIcon() {
                return icon;
            }

            public boolean Isis_special() {
                return is_special;
            }
        }
    }
}
