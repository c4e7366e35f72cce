/*
 * Models recommended works one level shallower than the DataBeanX variant. DataBean wraps an
 * ArtWorkBean with its own id, the work's id and a total. ArtWorkBean holds the work's text,
 * media, counters, sale data and many boolean flags, plus a UserBean for the author. Objects are
 * built inside out, UserBean then ArtWorkBean then DataBean, and only likes and is_likes change
 * after construction, through their setters.
 */
package com.cynerix.performance.bean.device;

public class RecommendWorkBean {

    /**
     * DataBean sits directly under RecommendWorkBean with no DataBeanX level in between.
     */
    public static class DataBean {

        private int id;
        private int art_work_id;
        private ArtWorkBean art_work;
        private int total;

        /**
         * Nothing checks art_work_id against art_work.getId(), and a null art_work is accepted.
         */
        public DataBean(int id, int art_work_id, ArtWorkBean art_work, int total) {
            this.id = id;
            this.art_work_id = art_work_id;
            this.art_work = art_work;
            this.total = total;
        }

        public int getId() {
            return id;
        }

        public ArtWorkBean getArt_work() {
            return art_work;
        }

        /**
         * Has 37 fields in the same order as its constructor parameters; it is a separate type
         * from the ArtWorkBean nested in MoreRecommendWorkBean, so the two cannot be assigned to
         * each other.
         */
        public static class ArtWorkBean {

            private int id;
            private String created_at;
            private String updated_at;
            private int user_id;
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
            private boolean is_likes;
            private boolean is_follow;
            private boolean is_collect;
            private boolean is_top;
            /**
             * The top/open/sync flags do not alternate consistently: grow_road comes before works
             * for top and after it for open, so check each name when passing these positional
             * booleans.
             */
            private boolean is_grow_road_top;
            private boolean is_works_top;
            private boolean is_works_open;
            private boolean is_grow_road_open;
            private boolean is_works_sync;
            private boolean is_grow_road_sync;
            /**
             * comment_num, goods_type, catalog_id and sort are four ints in a row near the end of
             * the constructor, so argument order must match exactly.
             */
            private int comment_num;
            private int goods_type;
            private int catalog_id;
            private int sort;
            /**
             * is_delete is only stored; the constructor keeps a work flagged true just like any
             * other.
             */
            private boolean is_delete;

            /**
             * Takes 37 arguments; the eleven booleans from is_open through is_grow_road_sync are
             * consecutive, so a shifted argument compiles and flips the wrong flag.
             */
            public ArtWorkBean(int id, String created_at, String updated_at, int user_id, UserBean user, String title, String desc, int work_type, String thumb, String content, boolean is_player_works, String play_attr, int sign_id, int race_id, int views, int likes, String position, boolean is_sale, int goods_id, double price, int sale_status, boolean is_open, boolean is_likes, boolean is_follow, boolean is_collect, boolean is_top, boolean is_grow_road_top, boolean is_works_top, boolean is_works_open, boolean is_grow_road_open, boolean is_works_sync, boolean is_grow_road_sync, int comment_num, int goods_type, int catalog_id, int sort, boolean is_delete) {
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
                this.comment_num = comment_num;
                this.goods_type = goods_type;
                this.catalog_id = catalog_id;
                this.sort = sort;
                this.is_delete = is_delete;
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

            public int getViews() {
                return views;
            }

            public int getLikes() {
                return likes;
            }

            /**
             * Replaces the count with no bounds check and does not update is_likes, so toggling a
             * like needs both setters, for example setIs_likes(false) together with setLikes(2)
             * when the count was 3.
             */
            public void setLikes(int likes) {
                this.likes = likes;
            }

            public boolean isIs_likes() {
                return is_likes;
            }

            /**
             * Changes only the flag; the count stays as it was until setLikes is called.
             */
            public void setIs_likes(boolean is_likes) {
                this.is_likes = is_likes;
            }

            public boolean isIs_follow() {
                return is_follow;
            }

            /**
             * This author record adds created_at, updated_at and balance, so it differs from the
             * UserBean in MoreRecommendWorkBean despite the shared name.
             */
            public static class UserBean {

                private int id;
                private String created_at;
                private String updated_at;
                private String phone;
                private String nickname;
                private String avatar;
                private String avatar_geo;
                /**
                 * balance is an int, so any fractional amount cannot be stored here.
                 */
                private int balance;
                private String intro;

                public UserBean(int id, String created_at, String updated_at, String phone, String nickname, String avatar, String avatar_geo, int balance, String intro) {
                    this.id = id;
                    this.created_at = created_at;
                    this.updated_at = updated_at;
                    this.phone = phone;
                    this.nickname = nickname;
                    this.avatar = avatar;
                    this.avatar_geo = avatar_geo;
                    this.balance = balance;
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
            }
        }
    }
}
