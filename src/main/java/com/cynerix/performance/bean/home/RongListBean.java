/*
 * Immutable list item with an int id, an int width and an image string, all fixed by the
 * constructor and read back through getters.
 */
package com.cynerix.performance.bean.home;

public class RongListBean {

    public static class DataBean {

        private int id;
        private int width;
        private String img;

        public DataBean(int id, int width, String img) {
            this.id = id;
            this.width = width;
            this.img = img;
        }

        public int getId() {
            return id;
        }

        public int getWidth() {
            return width;
        }

        public String getImg() {
            return img;
        }
    }
}
