/*
 * Holds one user's profile summary as a three-level tree: DataBean carries follower, following,
 * like and work counts plus two relation flags and points to a UserBean, which in turn points to a
 * MajorBean. Each level is filled entirely through its positional constructor, so callers build
 * MajorBean first, then UserBean, then DataBean. After construction only DataBean's follow flag
 * can change; every other value stays as passed in.
 */
package com.cynerix.performance.bean.memory;

/**
 * The outer class declares no members of its own and serves only as a namespace for the nested
 * types.
 */
public class MemoryUserInfoBean {

    /**
     * Static nested, so it can be created without any MemoryUserInfoBean instance.
     */
    public static class DataBean {

        private int fans;
        private int follow;
        private boolean is_follow;
        private boolean is_me;
        private int likes;
        /**
         * DataBean's likes and the nested UserBean's likes are separate fields, and nothing here
         * keeps the two equal.
         */
        private UserBean user;
        private int work_num;

        /**
         * Arguments are positional; fans and follow are adjacent ints, and is_follow and is_me are
         * adjacent booleans, so swapping either pair compiles but stores each value in the other
         * field.
         */
        public DataBean(int fans, int follow, boolean is_follow, boolean is_me, int likes, UserBean user, int work_num) {
            this.fans = fans;
            this.follow = follow;
            this.is_follow = is_follow;
            this.is_me = is_me;
            this.likes = likes;
            // The UserBean is kept by reference, not copied; a null passed here is returned
            // unchanged by getUser.
            this.user = user;
            this.work_num = work_num;
        }

        public int getFans() {
            return fans;
        }

        public int getFollow() {
            return follow;
        }

        public boolean isIs_follow() {
            return is_follow;
        }

        /**
         * Lets the relation flag flip after a follow or unfollow without rebuilding the object;
         * counts are not adjusted with it, so with fans at 5, setIs_follow(true) still leaves
         * getFans returning 5.
         */
        public void setIs_follow(boolean is_follow) {
            this.is_follow = is_follow;
        }

        public int getLikes() {
            return likes;
        }

        public UserBean getUser() {
            return user;
        }

        public int getWork_num() {
            return work_num;
        }

        public static class UserBean {

            private int id;
            private String created_at;
            private String updated_at;
            private String phone;
            private String nickname;
            private String avatar;
            private String openid;
            private String app_openid;
            private String mini_openid;
            private int balance;
            private String intro;
            private String login_at;
            private String login_ip;
            private int is_auth;
            private boolean is_judges;
            private int major_id;
            private boolean is_open_ts_relation_work;
            private boolean is_open_prize;
            private boolean is_open_race_road;
            private boolean is_open_grow_road;
            private int likes;
            private String bg_image;
            private MajorBean majorBean;

            /**
             * Twenty-three positional parameters, many of them consecutive Strings and booleans;
             * the compiler cannot catch an order mistake among same-typed neighbours such as
             * openid, app_openid and mini_openid.
             */
            public UserBean(int id, String created_at, String updated_at, String phone, String nickname, String avatar, String openid, String app_openid, String mini_openid, int balance, String intro, String login_at, String login_ip, int is_auth, boolean is_judges, int major_id, boolean is_open_ts_relation_work, boolean is_open_prize, boolean is_open_race_road, boolean is_open_grow_road, int likes, String bg_image, MajorBean majorBean) {
                this.id = id;
                this.created_at = created_at;
                this.updated_at = updated_at;
                this.phone = phone;
                this.nickname = nickname;
                this.avatar = avatar;
                this.openid = openid;
                this.app_openid = app_openid;
                this.mini_openid = mini_openid;
                this.balance = balance;
                this.intro = intro;
                this.login_at = login_at;
                this.login_ip = login_ip;
                this.is_auth = is_auth;
                this.is_judges = is_judges;
                // major_id is stored independently of majorBean; nothing here checks that it
                // matches the MajorBean's own id.
                this.major_id = major_id;
                this.is_open_ts_relation_work = is_open_ts_relation_work;
                this.is_open_prize = is_open_prize;
                this.is_open_race_road = is_open_race_road;
                this.is_open_grow_road = is_open_grow_road;
                this.likes = likes;
                this.bg_image = bg_image;
                this.majorBean = majorBean;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getIntro() {
                return intro;
            }

            public int getMajor_id() {
                return major_id;
            }

            public boolean isIs_open_ts_relation_work() {
                return is_open_ts_relation_work;
            }

            public boolean isIs_open_prize() {
                return is_open_prize;
            }

            public boolean isIs_open_race_road() {
                return is_open_race_road;
            }

            public boolean isIs_open_grow_road() {
                return is_open_grow_road;
            }

            public String getBg_image() {
                return bg_image;
            }

            public MajorBean getMajorBean() {
                return majorBean;
            }

            /**
             * Innermost level; only its name is exposed through a getter.
             */
            public static class MajorBean {

                private int id;
                private String name;

                public MajorBean(int id, String name) {
                    this.id = id;
                    this.name = name;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
