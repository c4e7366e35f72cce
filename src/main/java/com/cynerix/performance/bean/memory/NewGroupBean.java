/*
 * Describes a named group of art works: DataBean holds the group's id, name, description, sort
 * value and owning user id plus a list of ArtWorksBean entries. Each ArtWorksBean carries one
 * work's text, thumbnail, counters, sale data and display flags, along with lists of AtArrBean
 * mentions, CatesBean categories and integer attributes. Objects are filled through positional
 * constructors, innermost first. Afterwards only a work's likes count, its is_likes flag and a
 * mention's nickname can be changed, and each of these setters updates just its own field.
 */
package com.cynerix.performance.bean.memory;

import java.util.List;

/**
 * The outer class has no members; it only groups the nested types.
 */
public class NewGroupBean {

    public static class DataBean {

        private int id;
        private String name;
        private String desc;
        /**
         * sort is stored, but no method here orders art_works by it; the list keeps whatever order
         * it was given in.
         */
        private int sort;
        private int user_id;
        private List<ArtWorksBean> art_works;

        /**
         * art_works is stored as the same List object the caller passed, so later changes the
         * caller makes to that list are visible through getArt_works, and null is kept as null.
         */
        public DataBean(int id, String name, String desc, int sort, int user_id, List<ArtWorksBean> art_works) {
            this.id = id;
            this.name = name;
            this.desc = desc;
            this.sort = sort;
            this.user_id = user_id;
            this.art_works = art_works;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public List<ArtWorksBean> getArt_works() {
            return art_works;
        }

        public static class ArtWorksBean {

            private int id;
            private String created_at;
            private String updated_at;
            private int user_id;
            private String title;
            private String desc;
            private int work_type;
            private String thumb;
            private String content;
            private int views;
            private int likes;
            private boolean is_sale;
            private double price;
            private boolean is_likes;
            private boolean is_follow;
            private boolean is_collect;
            private boolean is_top;
            private boolean is_grow_road_top;
            private boolean is_works_top;
            private boolean is_works_open;
            private boolean is_grow_road_open;
            private boolean is_works_sync;
            private boolean is_grow_road_sync;
            private List<AtArrBean> at_arr;
            private List<CatesBean> cates;
            private List<Integer> work_attr;
            private int goods_id;
            private int goods_type;

            /**
             * Twenty-six positional parameters with a run of ten adjacent booleans from is_likes
             * to is_grow_road_sync; the compiler accepts any reordering within that run, so
             * argument order must follow the parameter list exactly.
             */
            public ArtWorksBean(int id, String created_at, String updated_at, int user_id, String title, String desc, int work_type, String thumb, String content, int views, int likes, boolean is_sale, double price, boolean is_likes, boolean is_follow, boolean is_collect, boolean is_top, boolean is_grow_road_top, boolean is_works_top, boolean is_works_open, boolean is_grow_road_open, boolean is_works_sync, boolean is_grow_road_sync, List<AtArrBean> at_arr, List<CatesBean> cates, List<Integer> work_attr) {
                this.id = id;
                this.created_at = created_at;
                this.updated_at = updated_at;
                this.user_id = user_id;
                this.title = title;
                this.desc = desc;
                this.work_type = work_type;
                this.thumb = thumb;
                this.content = content;
                this.views = views;
                this.likes = likes;
                this.is_sale = is_sale;
                // price is a double, so sums keep binary floating-point rounding; adding prices
                // 0.1 and 0.2 gives 0.30000000000000004.
                this.price = price;
                this.is_likes = is_likes;
                this.is_follow = is_follow;
                this.is_collect = is_collect;
                this.is_top = is_top;
                this.is_grow_road_top = is_grow_road_top;
                this.is_works_top = is_works_top;
                this.is_works_open = is_works_open;
                this.is_grow_road_open = is_grow_road_open;
                this.is_works_sync = is_works_sync;
                this.is_grow_road_sync = is_grow_road_sync;
                this.at_arr = at_arr;
                this.cates = cates;
                this.work_attr = work_attr;
            }

            public int getId() {
                return id;
            }

            public String getCreated_at() {
                return created_at;
            }

            public int getUser_id() {
                return user_id;
            }

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }

            public int getWork_type() {
                return work_type;
            }

            public String getThumb() {
                return thumb;
            }

            public String getContent() {
                return content;
            }

            public int getViews() {
                return views;
            }

            public int getLikes() {
                return likes;
            }

            /**
             * Sets the count only; is_likes is not touched, so a like with likes 10 and is_likes
             * false becomes 11 and true only after both setLikes(11) and setIs_likes(true).
             */
            public void setLikes(int likes) {
                this.likes = likes;
            }

            public boolean isIs_sale() {
                return is_sale;
            }

            public double getPrice() {
                return price;
            }

            public boolean isIs_likes() {
                return is_likes;
            }

            public void setIs_likes(boolean is_likes) {
                this.is_likes = is_likes;
            }

            public boolean isIs_grow_road_top() {
                return is_grow_road_top;
            }

            public boolean isIs_grow_road_open() {
                return is_grow_road_open;
            }

            /**
             * Returns the stored list itself, so callers that modify it change this bean's
             * mentions.
             */
            public List<AtArrBean> getAt_arr() {
                return at_arr;
            }

            /**
             * Same list reference as passed to the constructor; may be null.
             */
            public List<Integer> getWork_attr() {
                return work_attr;
            }

            public int getGoods_id() {
                return goods_id;
            }

            public int getGoods_type() {
                return goods_type;
            }

            /**
             * One mentioned user; only the nickname can be read or replaced.
             */
            public static class AtArrBean {

                private int id;
                private String phone;
                private String nickname;
                private String avatar;

                public AtArrBean(int id, String phone, String nickname, String avatar) {
                    this.id = id;
                    this.phone = phone;
                    this.nickname = nickname;
                    this.avatar = avatar;
                }

                public String getNickname() {
                    return nickname;
                }

                /**
                 * Replaces the name in place; because at_arr holds references, every holder of the
                 * same list sees the change.
                 */
                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }
            }

            /**
             * Category record built with its own positional constructor and held in a work's cates
             * list.
             */
            public static class CatesBean {

                private int id;
                private String created_at;
                private String updated_at;
                private String name;
                private int pid;
                private String depth_name;

                public CatesBean(int id, String created_at, String updated_at, String name, int pid, String depth_name) {
                    this.id = id;
                    this.created_at = created_at;
                    this.updated_at = updated_at;
                    this.name = name;
                    this.pid = pid;
                    this.depth_name = depth_name;
                }
            }
        }
    }
}
