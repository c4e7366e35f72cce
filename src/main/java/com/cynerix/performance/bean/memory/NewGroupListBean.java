/*
 * Describes one art work as a flat record in DataBean, nested two levels inside empty holder
 * classes: text, thumbnail, counters, race and sign ids, sale data, category strings, display
 * flags, a list of AtArrBean mentions and a list of integer attributes. All values come through
 * one positional constructor. Afterwards only the likes count, the is_likes flag and a mention's
 * nickname can be changed, each setter touching only its own field. Unlike the works in
 * NewGroupBean, no category object list is attached; cate_ids and cate_ids_arr are both plain
 * Strings.
 */
package com.cynerix.performance.bean.memory;

import java.util.List;

public class NewGroupListBean {

    /**
     * DataBeanX has no fields; it only adds a nesting level, so code names the record
     * NewGroupListBean.DataBeanX.DataBean.
     */
    public static class DataBeanX {

        public static class DataBean {

            private int id;
            private String created_at;
            private String updated_at;
            private int user_id;
            private String title;
            private String desc;
            private int work_type;
            private String thumb;
            private String content;
            private boolean is_player_works;
            private String play_attr;
            private int sign_id;
            private int race_id;
            private int views;
            private int likes;
            private String at;
            private String position;
            private boolean is_sale;
            private int goods_id;
            /**
             * Kept as a double, like the price in NewGroupBean; goods_id and sale_status beside it
             * are plain ints with no range check.
             */
            private double price;
            private int sale_status;
            private boolean is_open;
            private String cate_ids;
            private String cate_ids_arr;
            private boolean is_likes;
            private boolean is_follow;
            private boolean is_collect;
            private boolean is_top;
            private String topic;
            private boolean is_grow_road_top;
            private boolean is_works_top;
            private boolean is_works_open;
            private boolean is_grow_road_open;
            private boolean is_works_sync;
            private boolean is_grow_road_sync;
            private List<AtArrBean> at_arr;
            private List<Integer> work_attr;

            /**
             * Thirty-seven positional parameters; the boolean runs is_likes through is_top and
             * is_grow_road_top through is_grow_road_sync, the ints sign_id through likes, and
             * String neighbours such as at and position or cate_ids and cate_ids_arr all compile
             * in any order, so arguments must follow this list exactly.
             */
            public DataBean(int id, String created_at, String updated_at, int user_id, String title, String desc, int work_type, String thumb, String content, boolean is_player_works, String play_attr, int sign_id, int race_id, int views, int likes, String at, String position, boolean is_sale, int goods_id, double price, int sale_status, boolean is_open, String cate_ids, String cate_ids_arr, boolean is_likes, boolean is_follow, boolean is_collect, boolean is_top, String topic, boolean is_grow_road_top, boolean is_works_top, boolean is_works_open, boolean is_grow_road_open, boolean is_works_sync, boolean is_grow_road_sync, List<AtArrBean> at_arr, List<Integer> work_attr) {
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
                this.play_attr = play_attr;
                this.sign_id = sign_id;
                this.race_id = race_id;
                this.views = views;
                this.likes = likes;
                this.at = at;
                this.position = position;
                this.is_sale = is_sale;
                this.goods_id = goods_id;
                this.price = price;
                this.sale_status = sale_status;
                this.is_open = is_open;
                this.cate_ids = cate_ids;
                this.cate_ids_arr = cate_ids_arr;
                this.is_likes = is_likes;
                this.is_follow = is_follow;
                this.is_collect = is_collect;
                this.is_top = is_top;
                this.topic = topic;
                this.is_grow_road_top = is_grow_road_top;
                this.is_works_top = is_works_top;
                this.is_works_open = is_works_open;
                this.is_grow_road_open = is_grow_road_open;
                this.is_works_sync = is_works_sync;
                this.is_grow_road_sync = is_grow_road_sync;
                this.at_arr = at_arr;
                this.work_attr = work_attr;
            }

            public int getId() {
                return id;
            }

            public String getCreated_at() {
                return created_at;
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
             * Overwrites the count with the value given rather than adding to it; a +1 needs
             * setLikes(getLikes() + 1), turning 4 into 5, and is_likes is left alone.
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
             * Only the flag changes; the count must be updated separately through setLikes.
             */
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
             * Returns the caller-supplied list itself, or null if null was passed.
             */
            public List<AtArrBean> getAt_arr() {
                return at_arr;
            }

            public List<Integer> getWork_attr() {
                return work_attr;
            }

            /**
             * Same shape as NewGroupBean's AtArrBean but a separate type, so instances of one
             * cannot be put in a List typed for the other.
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
                 * Changes the name in place; every list that holds this object sees the new value.
                 */
                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }
            }
        }
    }
}
