/*
 * Holds the full detail of one work as a tree of plain objects: DataBean carries the work's own
 * values and points to one UserBean, one CatalogBean and two lists of AtArrBean and ToArrBean
 * entries. Every value enters through a constructor, so a caller builds the leaf objects and lists
 * first and then passes them into DataBean. After construction the only values that can change are
 * the likes count, the is_likes, is_follow and is_collect flags, and the nickname of an AtArrBean.
 * Nothing here computes or checks anything, so whatever goes in, including null strings and lists,
 * comes back out unchanged.
 */
package com.cynerix.performance.bean.memory;

import java.util.List;

/**
 * The outer class has no members of its own and only nests the real types; they are static, so a
 * DataBean is created as new NewMemoryWorkDetailBean.DataBean(...) without any outer instance.
 */
public class NewMemoryWorkDetailBean {

    /**
     * Boolean getters add an is prefix on top of the field's own is_ prefix, giving names such as
     * isIs_sale, and other getters keep the underscores, as in getCreated_at.
     */
    public static class DataBean {

        private int id;
        /**
         * created_at and updated_at stay as raw strings; nothing here parses them, so their format
         * is whatever the constructor received.
         */
        private String created_at;
        private String updated_at;
        private int user_id;
        private String title;
        private String desc;
        private int work_type;
        private String thumb;
        private String content;
        private boolean is_player_works;
        private int views;
        private int likes;
        private boolean is_sale;
        /**
         * price and screen_price are binary doubles, so exact sums or comparisons can be off; for
         * example, 0.1 + 0.2 does not equal 0.3.
         */
        private double price;
        private boolean is_open;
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
        /**
         * cate_ids is a single string rather than a list, so any splitting into separate ids
         * happens outside this class.
         */
        private String cate_ids;
        private int goods_type;
        private int goods_id;
        private boolean is_screen;
        private double screen_price;
        private int screen_goods_id;
        private int screen_sale_status;
        private UserBean user;
        private CatalogBean catalogBean;
        private List<AtArrBean> at_arr;
        private List<ToArrBean> to_arr;

        /**
         * Takes all 36 fields in declaration order and assigns them without checks. Neighbouring
         * parameters often share a type, as in the long run of booleans, so two swapped arguments
         * still compile and call sites must follow this order exactly. The two lists are stored by
         * reference, so later changes to the caller's list show up through getAt_arr and
         * getTo_arr.
         */
        public DataBean(int id, String created_at, String updated_at, int user_id, String title, String desc, int work_type, String thumb, String content, boolean is_player_works, int views, int likes, boolean is_sale, double price, boolean is_open, boolean is_likes, boolean is_follow, boolean is_collect, boolean is_top, boolean is_grow_road_top, boolean is_works_top, boolean is_works_open, boolean is_grow_road_open, boolean is_works_sync, boolean is_grow_road_sync, String cate_ids, int goods_type, int goods_id, boolean is_screen, double screen_price, int screen_goods_id, int screen_sale_status, UserBean user, CatalogBean catalogBean, List<AtArrBean> at_arr, List<ToArrBean> to_arr) {
            this.id = id;
            this.created_at = created_at;
            this.updated_at = updated_at;
            this.user_id = user_id;
            this.title = title;
            this.desc = desc;
            this.work_type = work_type;
            this.thumb = thumb;
            this.content = content;
            this.is_player_works = is_player_works;
            this.views = views;
            this.likes = likes;
            this.is_sale = is_sale;
            this.price = price;
            this.is_open = is_open;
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
            this.cate_ids = cate_ids;
            this.goods_type = goods_type;
            this.goods_id = goods_id;
            this.is_screen = is_screen;
            this.screen_price = screen_price;
            this.screen_goods_id = screen_goods_id;
            this.screen_sale_status = screen_sale_status;
            this.user = user;
            this.catalogBean = catalogBean;
            this.at_arr = at_arr;
            this.to_arr = to_arr;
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

        public int getLikes() {
            return likes;
        }

        /**
         * Replaces the stored count rather than adding to it, so an increment is written as
         * setLikes(getLikes() + 1), turning 41 into 42. No bound is applied to the value.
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

        /**
         * The three flag setters change only their own flag and never touch likes, so a caller
         * that toggles a like also has to update the count through setLikes.
         */
        public void setIs_likes(boolean is_likes) {
            this.is_likes = is_likes;
        }

        public boolean isIs_follow() {
            return is_follow;
        }

        public void setIs_follow(boolean is_follow) {
            this.is_follow = is_follow;
        }

        public boolean isIs_collect() {
            return is_collect;
        }

        public void setIs_collect(boolean is_collect) {
            this.is_collect = is_collect;
        }

        public boolean isIs_works_sync() {
            return is_works_sync;
        }

        public boolean isIs_grow_road_sync() {
            return is_grow_road_sync;
        }

        public String getCate_ids() {
            return cate_ids;
        }

        public int getGoods_type() {
            return goods_type;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public boolean isIs_screen() {
            return is_screen;
        }

        public double getScreen_price() {
            return screen_price;
        }

        public int getScreen_goods_id() {
            return screen_goods_id;
        }

        public UserBean getUser() {
            return user;
        }

        public CatalogBean getCatalogBean() {
            return catalogBean;
        }

        /**
         * Returns the stored list itself, so adding or removing entries changes this DataBean; it
         * is null if null was passed in.
         */
        public List<AtArrBean> getAt_arr() {
            return at_arr;
        }

        public List<ToArrBean> getTo_arr() {
            return to_arr;
        }

        /**
         * AtArrBean and ToArrBean have the same fields and constructor but are separate types, so
         * an entry of one cannot go into the other's list without building a new object.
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

            public int getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            /**
             * The only setter among the nested classes. The entry is shared with the list returned
             * by getAt_arr, so the change is visible there at once.
             */
            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getAvatar() {
                return avatar;
            }
        }

        public static class ToArrBean {

            private int id;
            private String phone;
            private String nickname;
            private String avatar;

            public ToArrBean(int id, String phone, String nickname, String avatar) {
                this.id = id;
                this.phone = phone;
                this.nickname = nickname;
                this.avatar = avatar;
            }

            public int getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }
        }

        /**
         * UserBean is filled independently of DataBean.user_id, and nothing here keeps its id
         * equal to that field.
         */
        public static class UserBean {

            private int id;
            private String created_at;
            private String updated_at;
            private String phone;
            private String nickname;
            private String avatar;

            public UserBean(int id, String created_at, String updated_at, String phone, String nickname, String avatar) {
                this.id = id;
                this.created_at = created_at;
                this.updated_at = updated_at;
                this.phone = phone;
                this.nickname = nickname;
                this.avatar = avatar;
            }

            public int getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }
        }

        public static class CatalogBean {

            private int id;
            private String created_at;
            private String name;
            private String desc;

            public CatalogBean(int id, String created_at, String name, String desc) {
                this.id = id;
                this.created_at = created_at;
                this.name = name;
                this.desc = desc;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
