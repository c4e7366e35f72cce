/*
 * Holds the detail of one post as a single DataBean: title and description, the site's id, name
 * and logo, and subscribe, support and collect flags. It also holds counters for views, replies,
 * gifts and supports, a publish time, thumbnail strings and a list of AdmiresBean entries, each a
 * user id, name and avatar. There are no setters, so every value is fixed by the constructor and a
 * changed state needs a new DataBean.
 */
package com.cynerix.performance.bean.boilingPoint;

import java.util.List;

public class BoilingPointDetailBean {

    public static class DataBean {

        private int id;
        private String title;
        private String desc;
        private int site_id;
        private String site_name;
        private String site_logo;
        private boolean is_subscribe;
        private boolean is_support;
        private boolean is_collect;
        /**
         * view and gift_user_count are stored but have no getter in this class.
         */
        private int view;
        private int reply_count;
        private int gift_count;
        private int gift_user_count;
        private int supports;
        private String publish_at;
        private List<String> thumbs;
        private List<AdmiresBean> admires;

        /**
         * Takes all 17 fields in declaration order and keeps thumbs and admires as the same list
         * references it was given.
         */
        public DataBean(int id, String title, String desc, int site_id, String site_name, String site_logo, boolean is_subscribe, boolean is_support, boolean is_collect, int view, int reply_count, int gift_count, int gift_user_count, int supports, String publish_at, List<String> thumbs, List<AdmiresBean> admires) {
            this.id = id;
            this.title = title;
            this.desc = desc;
            this.site_id = site_id;
            this.site_name = site_name;
            this.site_logo = site_logo;
            this.is_subscribe = is_subscribe;
            this.is_support = is_support;
            this.is_collect = is_collect;
            this.view = view;
            this.reply_count = reply_count;
            this.gift_count = gift_count;
            this.gift_user_count = gift_user_count;
            this.supports = supports;
            this.publish_at = publish_at;
            this.thumbs = thumbs;
            this.admires = admires;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public int getSite_id() {
            return site_id;
        }

        public String getSite_name() {
            return site_name;
        }

        public String getSite_logo() {
            return site_logo;
        }

        public boolean isIs_subscribe() {
            return is_subscribe;
        }

        public boolean isIs_support() {
            return is_support;
        }

        public boolean isIs_collect() {
            return is_collect;
        }

        public int getReply_count() {
            return reply_count;
        }

        public int getGift_count() {
            return gift_count;
        }

        public int getSupports() {
            return supports;
        }

        public String getPublish_at() {
            return publish_at;
        }

        public List<String> getThumbs() {
            return thumbs;
        }

        /**
         * Returns the stored list itself; it is null when the constructor received null, and edits
         * to it change this bean.
         */
        public List<AdmiresBean> getAdmires() {
            return admires;
        }

        /**
         * AdmiresBean exposes only avatar; user_id and name are kept without accessors here.
         */
        public static class AdmiresBean {

            private int user_id;
            private String name;
            private String avatar;

            public AdmiresBean(int user_id, String name, String avatar) {
                this.user_id = user_id;
                this.name = name;
                this.avatar = avatar;
            }

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
