/*
 * Holds one record as a nested DataBean inside an outer class that has no fields or methods of its
 * own. Values enter only through the constructor and there are no setters, so a DataBean keeps
 * what it was built with; four getters read back the title, the material and the two link fields.
 */
package com.cynerix.performance.bean.home;

public class AdsDetailBean {

    public static class DataBean {

        private int id;
        private int user_id;
        private int ad_type;
        private String title;
        private String desc;
        private String material;
        private int status;
        private int show_times;
        private String scene;
        private int doc_id;
        private int page_num;
        private String page_order;
        private int link_attr;
        private int link_doc_id;

        /**
         * As the only constructor, it requires all fourteen values, so there is no no-argument way
         * to build a DataBean; a null Integer passed for any int parameter throws on unboxing,
         * while null Strings are stored and later returned as null.
         */
        public DataBean(int id, int user_id, int ad_type, String title, String desc, String material, int status, int show_times, String scene, int doc_id, int page_num, String page_order, int link_attr, int link_doc_id) {
            this.id = id;
            this.user_id = user_id;
            this.ad_type = ad_type;
            this.title = title;
            this.desc = desc;
            this.material = material;
            this.status = status;
            this.show_times = show_times;
            this.scene = scene;
            this.doc_id = doc_id;
            this.page_num = page_num;
            this.page_order = page_order;
            this.link_attr = link_attr;
            this.link_doc_id = link_doc_id;
        }

        public String getTitle() {
            return title;
        }

        public String getMaterial() {
            return material;
        }

        public int getLink_attr() {
            return link_attr;
        }

        public int getLink_doc_id() {
            return link_doc_id;
        }
    }
}
