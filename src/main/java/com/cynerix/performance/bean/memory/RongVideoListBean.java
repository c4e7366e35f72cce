/*
 * Holds one video entry with an id, a title and two Strings named video and img, all fixed by the
 * constructor and read back through getters.
 */
package com.cynerix.performance.bean.memory;

public class RongVideoListBean {

    public static class DataBean {

        private int id;
        private String title;
        private String video;
        private String img;

        /**
         * The three Strings are positional, so swapping video and img compiles without error.
         */
        public DataBean(int id, String title, String video, String img) {
            this.id = id;
            this.title = title;
            this.video = video;
            this.img = img;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getVideo() {
            return video;
        }

        public String getImg() {
            return img;
        }
    }
}
