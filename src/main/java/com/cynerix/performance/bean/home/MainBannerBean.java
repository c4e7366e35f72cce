/*
 * Holds one entry of seven values set once by the constructor; with no setters they never change,
 * and only title, img, relate_id and type can be read back.
 */
package com.cynerix.performance.bean.home;

public class MainBannerBean {

    public static class DataBean {

        private int id;
        private int position_id;
        private String title;
        private String url;
        private String img;
        private int relate_id;
        private String type;

        public DataBean(int id, int position_id, String title, String url, String img, int relate_id, String type) {
            this.id = id;
            this.position_id = position_id;
            this.title = title;
            this.url = url;
            this.img = img;
            this.relate_id = relate_id;
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        /**
         * Returned exactly as stored; nothing here ties relate_id to type, so pairing the two is
         * left to callers.
         */
        public int getRelate_id() {
            return relate_id;
        }

        public String getType() {
            return type;
        }
    }
}
