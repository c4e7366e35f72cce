/*
 * Models one post as DataBean nested inside DataBeanX, with title, description, an optional video
 * string, thumbnail strings, a site name, a type and counters. Most values are fixed by the
 * constructor. supports and is_support have setters, so the support count and support flag of an
 * existing item can be changed in place without rebuilding it.
 */
package com.cynerix.performance.bean.boilingPoint;

import java.util.List;

public class BoilingPointBean {

    public static class DataBeanX {

        public static class DataBean {

            private int id;
            private String article_type;
            private int province_id;
            private int city_id;
            private int area_id;
            private String video;
            private String title;
            private String desc;
            private int view;
            /**
             * is_top is an int here, not a boolean, so callers compare it to a number instead of
             * testing it directly.
             */
            private int is_top;
            private int supports;
            private String tag_ids;
            private boolean is_support;
            private String time;
            private String site_name;
            private String full_address;
            private int type;
            /**
             * thumbs is stored and returned as the same list reference, and it stays null if null
             * was passed in.
             */
            private List<String> thumbs;

            /**
             * Takes all 18 fields in declaration order. article_type, the province, city and area
             * ids, tag_ids, time and full_address are stored but have no getter here.
             */
            public DataBean(int id, String article_type, int province_id, int city_id, int area_id, String video, String title, String desc, int view, int is_top, int supports, String tag_ids, boolean is_support, String time, String site_name, String full_address, int type, List<String> thumbs) {
                this.id = id;
                this.article_type = article_type;
                this.province_id = province_id;
                this.city_id = city_id;
                this.area_id = area_id;
                this.video = video;
                this.title = title;
                this.desc = desc;
                this.view = view;
                this.is_top = is_top;
                this.supports = supports;
                this.tag_ids = tag_ids;
                this.is_support = is_support;
                this.time = time;
                this.site_name = site_name;
                this.full_address = full_address;
                this.type = type;
                this.thumbs = thumbs;
            }

            public int getId() {
                return id;
            }

            public String getVideo() {
                return video;
            }

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }

            public int getView() {
                return view;
            }

            public int getIs_top() {
                return is_top;
            }

            public int getSupports() {
                return supports;
            }

            /**
             * Nothing links this count to is_support; setting one leaves the other unchanged. So a
             * toggle from false with 10 supports takes both setIs_support(true) and
             * setSupports(11).
             */
            public void setSupports(int supports) {
                this.supports = supports;
            }

            public boolean isIs_support() {
                return is_support;
            }

            public void setIs_support(boolean is_support) {
                this.is_support = is_support;
            }

            public String getSite_name() {
                return site_name;
            }

            public int getType() {
                return type;
            }

            public List<String> getThumbs() {
                return thumbs;
            }
        }
    }
}
