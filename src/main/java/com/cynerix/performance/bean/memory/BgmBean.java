/*
 * Holds one entry of id, title and url set by the constructor; getUrl returns the url string
 * unchanged.
 */
package com.cynerix.performance.bean.memory;

public class BgmBean {

    public static class DataBean {

        private int id;
        private String title;
        private String url;

        public DataBean(int id, String title, String url) {
            this.id = id;
            this.title = title;
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
