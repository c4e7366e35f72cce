/*
 * Describes one work in a user's catalog as a DataBean nested two levels deep, with text, media,
 * counters, sale fields and many boolean states. It also holds two lists of small user records,
 * ToArrBean and AtArrBean, that share the same id, phone, nickname and avatar shape, plus a list
 * of Integer work attributes. Every DataBean field except check is fixed by the single
 * constructor, and check is the only DataBean field with a setter. Lists are kept and handed out
 * by reference, so edits made through a getter change the bean itself.
 */
package com.cynerix.performance.adapter.performance;

import java.util.List;

public class UserCatalogWorkBean {

    /**
     * DataBeanX declares no fields of its own and only scopes DataBean.
     */
    public static class DataBeanX {

        public static class DataBean {

            /**
             * Several fields are stored by the constructor but have no getter in this class, for
             * example updated_at, play_attr, sign_id, race_id, to, to_arr and the follow, collect
             * and top flags.
             */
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
            private boolean is_sale;
            /**
             * price is a double, so amounts such as 0.1 are held as binary approximations. Round
             * or format it before display or equality checks.
             */
            private double price;
            private int sale_status;
            private boolean is_open;
            private String to;
            private boolean is_likes;
            private boolean is_follow;
            private boolean is_collect;
            private boolean is_top;
            private boolean is_grow_road_top;
            private boolean is_grow_road_open;
            private List<ToArrBean> to_arr;
            private List<AtArrBean> at_arr;
            private List<Integer> work_attr;
            /**
             * check is not a constructor parameter, so every new DataBean starts with false. It
             * changes only through setCheck.
             */
            private boolean check;

            /**
             * Takes every field except check, in declaration order. The three lists are stored as
             * given, not copied, so a caller that later edits one of them also changes this bean,
             * and a null list stays null.
             */
            public DataBean(int id, String created_at, String updated_at, int user_id, String title, String desc, int work_type, String thumb, String content, boolean is_player_works, String play_attr, int sign_id, int race_id, int views, int likes, boolean is_sale, double price, int sale_status, boolean is_open, String to, boolean is_likes, boolean is_follow, boolean is_collect, boolean is_top, boolean is_grow_road_top, boolean is_grow_road_open, List<ToArrBean> to_arr, List<AtArrBean> at_arr, List<Integer> work_attr) {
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
                this.is_sale = is_sale;
                this.price = price;
                this.sale_status = sale_status;
                this.is_open = is_open;
                this.to = to;
                this.is_likes = is_likes;
                this.is_follow = is_follow;
                this.is_collect = is_collect;
                this.is_top = is_top;
                this.is_grow_road_top = is_grow_road_top;
                this.is_grow_road_open = is_grow_road_open;
                this.to_arr = to_arr;
                this.at_arr = at_arr;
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

            public boolean isIs_sale() {
                return is_sale;
            }

            public double getPrice() {
                return price;
            }

            public boolean isIs_likes() {
                return is_likes;
            }

            public boolean isIs_grow_road_top() {
                return is_grow_road_top;
            }

            public boolean isIs_grow_road_open() {
                return is_grow_road_open;
            }

            /**
             * Returns the stored list itself, so adding or removing entries changes this bean. It
             * is null when null was passed to the constructor.
             */
            public List<AtArrBean> getAt_arr() {
                return at_arr;
            }

            /**
             * Elements are boxed Integer values, so a null element throws NullPointerException if
             * unboxed to int.
             */
            public List<Integer> getWork_attr() {
                return work_attr;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            /**
             * ToArrBean has no accessors in this class; its four values are fixed at construction.
             */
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
            }

            /**
             * AtArrBean has the same four fields as ToArrBean but lets nickname be read and
             * replaced. id, phone and avatar have no accessors here.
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
                 * Replaces the nickname in place. Because getAt_arr hands out the stored list, the
                 * change is seen through the parent DataBean as well.
                 */
                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }
            }
        }
    }
}
