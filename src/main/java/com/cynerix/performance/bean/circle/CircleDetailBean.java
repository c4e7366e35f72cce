/*
 * Holds the detail of one circle post as a single DataBean with user_id, name, avatar, title,
 * thumb, address, subscribe, support and collect flags, counters and a publish time. The body is
 * an ordered list of ContentBean blocks, each pairing a type string with a content string, so a
 * reader walks getContent() in order and chooses how to show each block by its type. Admirers come
 * as AdmiresBean entries. No field has a setter, so any change means building a new DataBean.
 */
package com.cynerix.performance.bean.circle;

import java.util.List;

public class CircleDetailBean {

    public static class DataBean {

        private int id;
        private int user_id;
        private String title;
        /**
         * from and view_count are stored but have no getter in this class.
         */
        private String from;
        private String name;
        private String avatar;
        private String thumb;
        private String address;
        private boolean is_subscribe;
        private boolean is_support;
        private boolean is_collect;
        private int view_count;
        private int reply_count;
        private int gift_count;
        private int gift_user_count;
        private int support_count;
        private String publish_at;
        private List<ContentBean> content;
        private List<AdmiresBean> admires;

        /**
         * Takes all 19 fields in declaration order and keeps the content and admires lists as the
         * same references it was given.
         */
        public DataBean(int id, int user_id, String title, String from, String name, String avatar, String thumb, String address, boolean is_subscribe, boolean is_support, boolean is_collect, int view_count, int reply_count, int gift_count, int gift_user_count, int support_count, String publish_at, List<ContentBean> content, List<AdmiresBean> admires) {
            this.id = id;
            this.user_id = user_id;
            this.title = title;
            this.from = from;
            this.name = name;
            this.avatar = avatar;
            this.thumb = thumb;
            this.address = address;
            this.is_subscribe = is_subscribe;
            this.is_support = is_support;
            this.is_collect = is_collect;
            this.view_count = view_count;
            this.reply_count = reply_count;
            this.gift_count = gift_count;
            this.gift_user_count = gift_user_count;
            this.support_count = support_count;
            this.publish_at = publish_at;
            this.content = content;
            this.admires = admires;
        }

        public int getId() {
            return id;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getThumb() {
            return thumb;
        }

        public String getAddress() {
            return address;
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

        public int getGift_user_count() {
            return gift_user_count;
        }

        public int getSupport_count() {
            return support_count;
        }

        public String getPublish_at() {
            return publish_at;
        }

        /**
         * Returns the stored list itself, in the order it was given. It is null when null was
         * passed to the constructor, and edits to it change this bean.
         */
        public List<ContentBean> getContent() {
            return content;
        }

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

        /**
         * The type string decides how content is read; this class accepts any type value and does
         * not check it.
         */
        public static class ContentBean {

            private String type;
            private String content;

            public ContentBean(String type, String content) {
                this.type = type;
                this.content = content;
            }

            public String getType() {
                return type;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
