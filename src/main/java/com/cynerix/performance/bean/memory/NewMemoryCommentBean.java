/*
 * Describes one art work together with its author: DataBean holds the work's text, thumbnail,
 * counters, sale data, category strings, display flags, width and height, a comment count, a
 * UserBean for the author, a list of AtArrBean mentions and a list of integer attributes. Callers
 * build the UserBean and the lists first, then pass everything to DataBean's single positional
 * constructor. Afterwards only likes, is_likes, is_follow and a mention's nickname can change.
 * Each setter updates just its own field, so related values such as the like count and the like
 * flag must be kept in step by the caller.
 */
package com.cynerix.performance.bean.memory;

import java.util.List;

/**
 * The outer class and DataBeanX declare no fields; they only nest DataBean, reached as
 * NewMemoryCommentBean.DataBeanX.DataBean.
 */
public class NewMemoryCommentBean {

    public static class DataBeanX {

        public static class DataBean {

            private int id;
            private String created_at;
            private String updated_at;
            private int user_id;
            /**
             * Author record; user_id above is a separate int and is not checked against
             * user.getId().
             */
            private UserBean user;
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
            private String position;
            private boolean is_sale;
            private int goods_id;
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
            /**
             * width and height are plain ints with no check; with height 0, integer division width
             * / height throws ArithmeticException and a double division gives infinity or NaN.
             */
            private int width;
            private int height;
            /**
             * comment_num has no setter, so it keeps the constructor value for the object's
             * lifetime.
             */
            private int comment_num;
            /**
             * Unlike the other work beans, the two lists use camelCase names, and their getters
             * follow them as getAtArrBeanList and getWorkAttrList.
             */
            private List<AtArrBean> atArrBeanList;
            private List<Integer> workAttrList;

            /**
             * Forty positional parameters; user comes fifth, right after user_id, and width,
             * height and comment_num are three adjacent ints near the end, so swapping any of them
             * compiles silently.
             */
            public DataBean(int id, String created_at, String updated_at, int user_id, UserBean user, String title, String desc, int work_type, String thumb, String content, boolean is_player_works, String play_attr, int sign_id, int race_id, int views, int likes, String position, boolean is_sale, int goods_id, double price, int sale_status, boolean is_open, String cate_ids, String cate_ids_arr, boolean is_likes, boolean is_follow, boolean is_collect, boolean is_top, String topic, boolean is_grow_road_top, boolean is_works_top, boolean is_works_open, boolean is_grow_road_open, boolean is_works_sync, boolean is_grow_road_sync, int width, int height, int comment_num, List<AtArrBean> atArrBeanList, List<Integer> workAttrList) {
                this.id = id;
                this.created_at = created_at;
                this.updated_at = updated_at;
                this.user_id = user_id;
                this.user = user;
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
                this.width = width;
                this.height = height;
                this.comment_num = comment_num;
                this.atArrBeanList = atArrBeanList;
                this.workAttrList = workAttrList;
            }

            public int getId() {
                return id;
            }

            public String getCreated_at() {
                return created_at;
            }

            public UserBean getUser() {
                return user;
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
             * Replaces the count and leaves is_likes unchanged; undoing a like at likes 3 with
             * is_likes true needs both setIs_likes(false) and setLikes(2).
             */
            public void setLikes(int likes) {
                this.likes = likes;
            }

            public boolean isIs_sale() {
                return is_sale;
            }

            public boolean isIs_likes() {
                return is_likes;
            }

            public void setIs_likes(boolean is_likes) {
                this.is_likes = is_likes;
            }

            public boolean isIs_follow() {
                return is_follow;
            }

            /**
             * Changes only the follow flag on this work's record; the nested UserBean has no
             * matching field, so nothing else is updated.
             */
            public void setIs_follow(boolean is_follow) {
                this.is_follow = is_follow;
            }

            public int getWidth() {
                return width;
            }

            public int getHeight() {
                return height;
            }

            public int getComment_num() {
                return comment_num;
            }

            public List<AtArrBean> getAtArrBeanList() {
                return atArrBeanList;
            }

            public List<Integer> getWorkAttrList() {
                return workAttrList;
            }

            /**
             * Author record; intro, phone and the timestamps are stored, but only id, nickname,
             * avatar, is_auth_artist and auth_artist_icon have getters.
             */
            public static class UserBean {

                private int id;
                private String created_at;
                private String updated_at;
                private String phone;
                private String nickname;
                private String avatar;
                private boolean is_auth_artist;
                private String auth_artist_icon;
                private String intro;

                /**
                 * Nine positional parameters; is_auth_artist is the only boolean, placed between
                 * avatar and auth_artist_icon.
                 */
                public UserBean(int id, String created_at, String updated_at, String phone, String nickname, String avatar, boolean is_auth_artist, String auth_artist_icon, String intro) {
                    this.id = id;
                    this.created_at = created_at;
                    this.updated_at = updated_at;
                    this.phone = phone;
                    this.nickname = nickname;
                    this.avatar = avatar;
                    this.is_auth_artist = is_auth_artist;
                    this.auth_artist_icon = auth_artist_icon;
                    this.intro = intro;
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

                public boolean isIs_auth_artist() {
                    return is_auth_artist;
                }

                public String getAuth_artist_icon() {
                    return auth_artist_icon;
                }
            }

            /**
             * Separate from the AtArrBean types in NewGroupBean and NewGroupListBean despite
             * identical fields; a List of this type accepts neither.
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
                 * Replaces the mention name in place; the change shows in every list holding this
                 * object, including the one returned by getAtArrBeanList.
                 */
                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }
            }
        }
    }
}
