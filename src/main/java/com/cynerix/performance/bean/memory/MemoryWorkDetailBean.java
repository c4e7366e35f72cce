/*
 * Holds the detail record for one work as plain mutable values. An outer envelope carries an int
 * code, a String msg and one DataBean. DataBean carries the work's own fields plus one UserBean
 * and two lists of user entries. Nothing in these classes computes, validates or converts: each
 * getter hands back exactly what the constructor or the matching setter last stored. The outer
 * class is built empty and filled through setters, while each nested class can only be built
 * through its all-field constructor and then changed field by field. No field is final and no
 * method is synchronized, so values can change at any time after construction.
 */
package com.cynerix.performance.bean.memory;

import java.util.List;

/**
 * Declares no constructor, so Java supplies a public no-arg one, and a fresh instance has code 0
 * and null data and msg until the setters run.
 */
public class MemoryWorkDetailBean {

    /**
     * Stored as given with no range check. Nothing here links its value to whether data or msg are
     * set, so a caller that reads the code must still check data for null.
     */
    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns null until setData is called with an object. Otherwise it returns the same DataBean
     * instance that was stored, so changes made through it show up in this envelope.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Returns null until setMsg is called; no default text is supplied.
     */
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Has only the 29-argument constructor below, so the compiler adds no no-arg constructor. Code
     * that creates a DataBean must pass every field in order, using null, 0 or false where it has
     * no value.
     */
    public static class DataBean {

        private int id;
        /**
         * Both timestamps are kept as raw Strings and never parsed, so comparing or sorting them
         * here is plain text comparison.
         */
        private String created_at;
        private String updated_at;
        private int user_id;
        private String title;
        private String desc;
        /**
         * Any int is accepted; no set of allowed values is checked here.
         */
        private int work_type;
        private String thumb;
        private String content;
        private boolean is_player_works;
        private String play_attr;
        private int sign_id;
        private int race_id;
        /**
         * The counters are plain ints with no bounds, so negative values are kept as given.
         * setViews and setLikes overwrite the count rather than add to it.
         */
        private int views;
        private int likes;
        /**
         * Held separately from at_arr. No code here derives one from the other or keeps them in
         * step, so updating one leaves the other as it was.
         */
        private String at;
        private boolean is_sale;
        private int goods_id;
        private boolean is_open;
        /**
         * Like at and at_arr, this String and to_arr are independent, and changing one does not
         * touch the other.
         */
        private String to;
        /**
         * Both category fields are single Strings, cate_ids_arr included, so any splitting into
         * separate ids has to happen in the caller.
         */
        private String cate_ids;
        private String cate_ids_arr;
        private boolean is_likes;
        private boolean is_follow;
        private boolean is_top;
        private boolean is_collect;
        /**
         * The only camelCase field in DataBean. Its accessors are getUserBean and setUserBean, so
         * bean introspection names this property userBean while its neighbours keep their
         * underscored names.
         */
        private UserBean userBean;
        /**
         * Both lists are kept as the very objects passed in and may be null; an empty list and a
         * null list are both stored as given.
         */
        private List<AtArrBean> at_arr;
        private List<ToArrBean> to_arr;

        /**
         * Arguments are positional and assigned one-for-one in the declared field order. Since
         * many neighbours share a type, a swap compiles silently: passing desc before title stores
         * the description in title, and getTitle then returns it. The same risk applies to int
         * runs such as sign_id, race_id, views, likes and to the four booleans is_likes through
         * is_collect.
         */
        public DataBean(int id, String created_at, String updated_at, int user_id, String title, String desc, int work_type, String thumb, String content, boolean is_player_works, String play_attr, int sign_id, int race_id, int views, int likes, String at, boolean is_sale, int goods_id, boolean is_open, String to, String cate_ids, String cate_ids_arr, boolean is_likes, boolean is_follow, boolean is_top, boolean is_collect, UserBean userBean, List<AtArrBean> at_arr, List<ToArrBean> to_arr) {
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
            this.is_sale = is_sale;
            this.goods_id = goods_id;
            this.is_open = is_open;
            this.to = to;
            this.cate_ids = cate_ids;
            this.cate_ids_arr = cate_ids_arr;
            this.is_likes = is_likes;
            this.is_follow = is_follow;
            this.is_top = is_top;
            this.is_collect = is_collect;
            // References are stored without copying. The UserBean and both lists are the caller's
            // own objects, so a later add to a passed list is visible through getAt_arr or
            // getTo_arr.
            this.userBean = userBean;
            this.at_arr = at_arr;
            this.to_arr = to_arr;
        }

        /**
         * Bean introspection strips the is prefix and lowercases the next letter, so isIs_collect
         * and setIs_collect describe a boolean property named is_collect, matching the field. The
         * other isIs_ accessors follow the same rule.
         */
        public boolean isIs_collect() {
            return is_collect;
        }

        public void setIs_collect(boolean is_collect) {
            this.is_collect = is_collect;
        }

        /**
         * Returns null when the constructor or setUserBean received null; no fallback object is
         * created.
         */
        public UserBean getUserBean() {
            return userBean;
        }

        public void setUserBean(UserBean userBean) {
            this.userBean = userBean;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Returns the raw timestamp text exactly as stored, with no formatting or time-zone
         * handling.
         */
        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getWork_type() {
            return work_type;
        }

        public void setWork_type(int work_type) {
            this.work_type = work_type;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }


        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean isIs_player_works() {
            return is_player_works;
        }

        public void setIs_player_works(boolean is_player_works) {
            this.is_player_works = is_player_works;
        }

        public String getPlay_attr() {
            return play_attr;
        }

        public void setPlay_attr(String play_attr) {
            this.play_attr = play_attr;
        }

        public int getSign_id() {
            return sign_id;
        }

        public void setSign_id(int sign_id) {
            this.sign_id = sign_id;
        }

        public int getRace_id() {
            return race_id;
        }

        public void setRace_id(int race_id) {
            this.race_id = race_id;
        }

        /**
         * Returns the stored count as is; nothing here increments it when the work is read.
         */
        public int getViews() {
            return views;
        }

        /**
         * Overwrites the stored count. To record one more view, a caller reads getViews, adds one
         * and sets the result, for example 41 read, 42 set.
         */
        public void setViews(int views) {
            this.views = views;
        }

        public int getLikes() {
            return likes;
        }

        public void setLikes(int likes) {
            this.likes = likes;
        }

        public String getAt() {
            return at;
        }

        public void setAt(String at) {
            this.at = at;
        }

        public boolean isIs_sale() {
            return is_sale;
        }

        public void setIs_sale(boolean is_sale) {
            this.is_sale = is_sale;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public boolean isIs_open() {
            return is_open;
        }

        public void setIs_open(boolean is_open) {
            this.is_open = is_open;
        }

        public String getTo() {
            return to;
        }

        public void setTo(String to) {
            this.to = to;
        }

        public String getCate_ids() {
            return cate_ids;
        }

        public void setCate_ids(String cate_ids) {
            this.cate_ids = cate_ids;
        }

        /**
         * Returns the single stored String as is; no list is built from it.
         */
        public String getCate_ids_arr() {
            return cate_ids_arr;
        }

        public void setCate_ids_arr(String cate_ids_arr) {
            this.cate_ids_arr = cate_ids_arr;
        }

        /**
         * Reports only the flag as stored; the likes count is not consulted or changed when this
         * value changes.
         */
        public boolean isIs_likes() {
            return is_likes;
        }

        public void setIs_likes(boolean is_likes) {
            this.is_likes = is_likes;
        }

        public boolean isIs_follow() {
            return is_follow;
        }

        public void setIs_follow(boolean is_follow) {
            this.is_follow = is_follow;
        }

        public boolean isIs_top() {
            return is_top;
        }

        public void setIs_top(boolean is_top) {
            this.is_top = is_top;
        }

        /**
         * Returns the stored list itself, so callers that add to or clear it change this bean's
         * contents too.
         */
        public List<AtArrBean> getAt_arr() {
            return at_arr;
        }

        /**
         * Replaces the reference only. The previous list is left untouched and is still held by
         * anyone else who had it.
         */
        public void setAt_arr(List<AtArrBean> at_arr) {
            this.at_arr = at_arr;
        }

        /**
         * Returns the stored list itself, the same way getAt_arr does, and may return null.
         */
        public List<ToArrBean> getTo_arr() {
            return to_arr;
        }

        public void setTo_arr(List<ToArrBean> to_arr) {
            this.to_arr = to_arr;
        }

        /**
         * Has only the six-argument constructor, so it must be built with every field at once.
         * Like the other beans, it does no checks on phone, nickname or avatar.
         */
        public static class UserBean {

            private int id;
            private String created_at;
            private String updated_at;
            private String phone;
            private String nickname;
            private String avatar;

            /**
             * Five Strings follow id, in the order created_at, updated_at, phone, nickname,
             * avatar. Passing nickname and phone in swapped places compiles and stores each in the
             * other's field.
             */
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

            public void setId(int id) {
                this.id = id;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }

        /**
         * Has the same 17 fields in the same order as ToArrBean, yet the two are separate types. A
         * List of one cannot be assigned to a List of the other, and moving an entry across means
         * copying every field through the constructor.
         */
        public static class AtArrBean {
            private int id;
            private String phone;
            private String nickname;
            private String avatar;
            /**
             * Three separate id Strings are kept side by side; none is derived from another, and
             * any may be null independently.
             */
            private String openid;
            private String app_openid;
            private String mini_openid;
            /**
             * A plain int with no lower bound; a negative value is stored as given.
             */
            private int balance;
            private String intro;
            private String login_ip;
            /**
             * is_auth is an int while is_judges and the is_open_ fields below are Strings. These
             * flags are therefore read by comparing numbers or text, not by a boolean test.
             */
            private int is_auth;
            private String is_judges;
            private int major_id;
            private String is_open_ts_relation_work;
            private String is_open_prize;
            private String is_open_race_road;
            private int likes;

            /**
             * Takes all 17 fields positionally in declared order. Runs of adjacent Strings, such
             * as openid, app_openid and mini_openid, compile with any of them swapped, so argument
             * order must be checked by hand.
             */
            public AtArrBean(int id, String phone, String nickname, String avatar, String openid, String app_openid, String mini_openid, int balance, String intro, String login_ip, int is_auth, String is_judges, int major_id, String is_open_ts_relation_work, String is_open_prize, String is_open_race_road, int likes) {
                this.id = id;
                this.phone = phone;
                this.nickname = nickname;
                this.avatar = avatar;
                this.openid = openid;
                this.app_openid = app_openid;
                this.mini_openid = mini_openid;
                this.balance = balance;
                this.intro = intro;
                this.login_ip = login_ip;
                this.is_auth = is_auth;
                this.is_judges = is_judges;
                this.major_id = major_id;
                this.is_open_ts_relation_work = is_open_ts_relation_work;
                this.is_open_prize = is_open_prize;
                this.is_open_race_road = is_open_race_road;
                this.likes = likes;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getOpenid() {
                return openid;
            }

            public void setOpenid(String openid) {
                this.openid = openid;
            }

            public String getApp_openid() {
                return app_openid;
            }

            public void setApp_openid(String app_openid) {
                this.app_openid = app_openid;
            }

            public String getMini_openid() {
                return mini_openid;
            }

            public void setMini_openid(String mini_openid) {
                this.mini_openid = mini_openid;
            }

            public int getBalance() {
                return balance;
            }

            public void setBalance(int balance) {
                this.balance = balance;
            }

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public String getLogin_ip() {
                return login_ip;
            }

            public void setLogin_ip(String login_ip) {
                this.login_ip = login_ip;
            }

            /**
             * Uses get rather than is because the field is an int; introspection still names the
             * property is_auth, from getIs_auth.
             */
            public int getIs_auth() {
                return is_auth;
            }

            public void setIs_auth(int is_auth) {
                this.is_auth = is_auth;
            }

            public String getIs_judges() {
                return is_judges;
            }

            public void setIs_judges(String is_judges) {
                this.is_judges = is_judges;
            }

            public int getMajor_id() {
                return major_id;
            }

            public void setMajor_id(int major_id) {
                this.major_id = major_id;
            }

            public String getIs_open_ts_relation_work() {
                return is_open_ts_relation_work;
            }

            public void setIs_open_ts_relation_work(String is_open_ts_relation_work) {
                this.is_open_ts_relation_work = is_open_ts_relation_work;
            }

            public String getIs_open_prize() {
                return is_open_prize;
            }

            public void setIs_open_prize(String is_open_prize) {
                this.is_open_prize = is_open_prize;
            }

            public String getIs_open_race_road() {
                return is_open_race_road;
            }

            public void setIs_open_race_road(String is_open_race_road) {
                this.is_open_race_road = is_open_race_road;
            }

            public int getLikes() {
                return likes;
            }

            public void setLikes(int likes) {
                this.likes = likes;
            }
        }

        /**
         * Mirrors AtArrBean field for field and constructor for constructor. Editing the fields of
         * one class leaves the other unchanged, so both must be edited for them to keep matching.
         */
        public static class ToArrBean {

            private int id;
            private String phone;
            private String nickname;
            private String avatar;
            private String openid;
            private String app_openid;
            private String mini_openid;
            private int balance;
            private String intro;
            private String login_ip;
            private int is_auth;
            private String is_judges;
            private int major_id;
            private String is_open_ts_relation_work;
            private String is_open_prize;
            private String is_open_race_road;
            private int likes;

            /**
             * Uses the same 17-argument order as the AtArrBean constructor. Values read from an
             * AtArrBean can therefore be passed across in the same sequence to build a ToArrBean
             * with equal values.
             */
            public ToArrBean(int id, String phone, String nickname, String avatar, String openid, String app_openid, String mini_openid, int balance, String intro, String login_ip, int is_auth, String is_judges, int major_id, String is_open_ts_relation_work, String is_open_prize, String is_open_race_road, int likes) {
                this.id = id;
                this.phone = phone;
                this.nickname = nickname;
                this.avatar = avatar;
                this.openid = openid;
                this.app_openid = app_openid;
                this.mini_openid = mini_openid;
                this.balance = balance;
                this.intro = intro;
                this.login_ip = login_ip;
                this.is_auth = is_auth;
                this.is_judges = is_judges;
                this.major_id = major_id;
                this.is_open_ts_relation_work = is_open_ts_relation_work;
                this.is_open_prize = is_open_prize;
                this.is_open_race_road = is_open_race_road;
                this.likes = likes;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getOpenid() {
                return openid;
            }

            public void setOpenid(String openid) {
                this.openid = openid;
            }

            public String getApp_openid() {
                return app_openid;
            }

            public void setApp_openid(String app_openid) {
                this.app_openid = app_openid;
            }

            public String getMini_openid() {
                return mini_openid;
            }

            public void setMini_openid(String mini_openid) {
                this.mini_openid = mini_openid;
            }

            public int getBalance() {
                return balance;
            }

            public void setBalance(int balance) {
                this.balance = balance;
            }

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public String getLogin_ip() {
                return login_ip;
            }

            public void setLogin_ip(String login_ip) {
                this.login_ip = login_ip;
            }

            public int getIs_auth() {
                return is_auth;
            }

            public void setIs_auth(int is_auth) {
                this.is_auth = is_auth;
            }

            public String getIs_judges() {
                return is_judges;
            }

            public void setIs_judges(String is_judges) {
                this.is_judges = is_judges;
            }

            public int getMajor_id() {
                return major_id;
            }

            public void setMajor_id(int major_id) {
                this.major_id = major_id;
            }

            public String getIs_open_ts_relation_work() {
                return is_open_ts_relation_work;
            }

            public void setIs_open_ts_relation_work(String is_open_ts_relation_work) {
                this.is_open_ts_relation_work = is_open_ts_relation_work;
            }

            public String getIs_open_prize() {
                return is_open_prize;
            }

            public void setIs_open_prize(String is_open_prize) {
                this.is_open_prize = is_open_prize;
            }

            public String getIs_open_race_road() {
                return is_open_race_road;
            }

            public void setIs_open_race_road(String is_open_race_road) {
                this.is_open_race_road = is_open_race_road;
            }

            /**
             * Returns the stored int as is. Like DataBean's likes, it has no bounds, and its
             * setter replaces the value rather than incrementing it.
             */
            public int getLikes() {
                return likes;
            }

            public void setLikes(int likes) {
                this.likes = likes;
            }
        }
    }
}
