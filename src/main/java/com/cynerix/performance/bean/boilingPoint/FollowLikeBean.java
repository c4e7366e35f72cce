/*
 * Models one post as DataBean nested in DataBeanX, close to BoilingPointBean's item. The
 * differences are that its site is a nested SiteBean object with id, name and logo rather than a
 * flat site_name, and that it carries a created_at string. supports and is_support have setters,
 * so an item's support count and flag can change in place. Every other value, including the
 * SiteBean, is fixed at construction.
 */
package com.cynerix.performance.bean.boilingPoint;

import java.util.List;

public class FollowLikeBean {

    public static class DataBeanX {

        public static class DataBean {

            private int id;
            private int site_id;
            private String article_type;
            private int province_id;
            private int city_id;
            private int area_id;
            private String video;
            private String title;
            private String desc;
            private int view;
            private int supports;
            private String tag_ids;
            private String created_at;
            /**
             * is_top is an int, not a boolean, and has no getter in this class.
             */
            private int is_top;
            private int type;
            private boolean is_support;
            private SiteBean site;
            private List<String> thumbs;

            /**
             * Takes all 18 values in declaration order. site_id is kept apart from site, and the
             * two ids are not compared here.
             */
            public DataBean(int id, int site_id, String article_type, int province_id, int city_id, int area_id, String video, String title, String desc, int view, int supports, String tag_ids, String created_at, int is_top, int type, boolean is_support, SiteBean site, List<String> thumbs) {
                this.id = id;
                this.site_id = site_id;
                this.article_type = article_type;
                this.province_id = province_id;
                this.city_id = city_id;
                this.area_id = area_id;
                this.video = video;
                this.title = title;
                this.desc = desc;
                this.view = view;
                this.supports = supports;
                this.tag_ids = tag_ids;
                this.created_at = created_at;
                this.is_top = is_top;
                this.type = type;
                this.is_support = is_support;
                this.site = site;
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

            public int getSupports() {
                return supports;
            }

            /**
             * Setting supports leaves is_support unchanged, and the reverse. So a toggle from true
             * with 5 supports takes both setIs_support(false) and setSupports(4).
             */
            public void setSupports(int supports) {
                this.supports = supports;
            }

            public String getCreated_at() {
                return created_at;
            }

            public int getType() {
                return type;
            }

            public boolean isIs_support() {
                return is_support;
            }

            public void setIs_support(boolean is_support) {
                this.is_support = is_support;
            }

            /**
             * Returns the stored SiteBean itself, which is null when the constructor received
             * null. A call such as getSite().getLogo() therefore needs a non-null site.
             */
            public SiteBean getSite() {
                return site;
            }

            public List<String> getThumbs() {
                return thumbs;
            }

            /**
             * SiteBean is read-only: id, site_name and logo are set by its constructor and have
             * getters but no setters.
             */
            public static class SiteBean {

                private int id;
                private String site_name;
                private String logo;

                public SiteBean(int id, String site_name, String logo) {
                    this.id = id;
                    this.site_name = site_name;
                    this.logo = logo;
                }

                public int getId() {
                    return id;
                }

                public String getSite_name() {
                    return site_name;
                }

                public String getLogo() {
                    return logo;
                }
            }
        }
    }
}
