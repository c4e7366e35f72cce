/*
 * Pairs an int id with a title for one tab entry. Both are fixed at construction and read through
 * getters.
 */
package com.cynerix.performance.bean.main;

public class ExpertTabBean {

    public static class DataBean {

        private int id;
        private String title;

        public DataBean(int id, String title) {
            this.id = id;
            this.title = title;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
