/*
 * Holds the result of one paged listing of work records as plain mutable objects, with no logic
 * beyond reading and writing fields. The outer object carries an int code, a msg string and a
 * DataBeanX page. The page carries four paging counters and a list of DataBean items. Each item
 * carries its own scalar fields, one UserBean, and two lists of AtArrBean and ToArrBean entries.
 * No setter validates, copies or cross-checks anything, so every consistency rule between fields
 * is left to the code that fills and reads these objects.
 */
package com.cynerix.performance.bean.me;

import java.util.List;

/**
 * Top-level wrapper built through its implicit no-argument constructor. Until the setters run,
 * code is 0 and data and msg are null, so a reader has to check getData() for null before calling
 * getData().getData().
 */
public class MyCollectWorkBean {

    /**
     * Stored exactly as given with no check, and nothing in this class maps particular values to
     * success or failure; any such rule lives with the code that reads it.
     */
    private int code;
    /**
     * Independent of code: setting code does not clear or fill data, so a non-zero code can sit
     * next to a populated page, and a zero code next to a null one.
     */
    private DataBeanX data;
    /**
     * Free text kept alongside code; no method in this class reads or interprets it.
     */
    private String msg;

    /**
     * Returns the primitive field, so it is never null and reads as 0 when setCode was never
     * called.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the stored page reference itself, or null if setData was never called.
     */
    public DataBeanX getData() {
        return data;
    }

    /**
     * Keeps the DataBeanX reference as passed without copying it, so later changes made through
     * the caller's reference are seen through getData as well.
     */
    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * May return null, because msg starts as null and setMsg accepts null.
     */
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Page of results: four int counters describe the page and data holds its items. They are set
     * one at a time and never checked against each other, so a list of 3 items can sit beside
     * per_page 20 and total 0 without any error. Built through its implicit no-argument
     * constructor, so every counter starts at 0 and data starts as null.
     */
    public static class DataBeanX {

        /**
         * Starts at 0. Changing it does not touch last_page or the list; for example, setTotal(45)
         * leaves last_page at whatever it held before.
         */
        private int total;
        /**
         * No lower bound is enforced, so setCurrent_page accepts 0 and negative values just as it
         * accepts 1.
         */
        private int current_page;
        /**
         * Any int, including 0, is stored. Code that divides total by this value has to guard
         * against 0 itself, or integer division throws ArithmeticException.
         */
        private int per_page;
        /**
         * Stored independently of total and per_page. With total 45 and per_page 20, a computed
         * ceiling would be 3, yet this field keeps whatever setLast_page last received, or 0 if it
         * was never called.
         */
        private int last_page;
        /**
         * Null until setData runs, not an empty list, so a loop over getData() needs a null check
         * first. The list reference is kept as passed.
         */
        private List<DataBean> data;

        /**
         * Reads the stored count only; it is not the size of the data list, and the two can
         * differ.
         */
        public int getTotal() {
            return total;
        }

        /**
         * Accepts any int, including negatives, with no effect on the other three counters.
         */
        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Accessor names copy the field names with their underscores, so renaming a field without
         * renaming its getter and setter breaks the pairing between them.
         */
        public int getCurrent_page() {
            return current_page;
        }

        /**
         * Only writes the field; it does not check the new value against last_page, so a current
         * page above the last page is stored as is.
         */
        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public int getPer_page() {
            return per_page;
        }

        /**
         * Accepts 0 and negatives; nothing here prevents a later division by this value from
         * failing.
         */
        public void setPer_page(int per_page) {
            this.per_page = per_page;
        }

        public int getLast_page() {
            return last_page;
        }

        /**
         * Stores the value without comparing it to total or per_page.
         */
        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }

        /**
         * Returns the stored list itself, so adding to or removing from the returned list changes
         * this page's contents directly.
         */
        public List<DataBean> getData() {
            return data;
        }

        /**
         * Keeps the caller's list reference, so the caller and this page share one list after the
         * call. Passing null makes getData return null again.
         */
        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One work record with 30 fields, filled either all at once through the constructor or one
         * at a time through setters. It declares only the all-argument constructor, so by Java
         * rules `new DataBean()` does not compile, and every creation site must pass all 30 values
         * in declaration order.
         */
        public static class DataBean {

            /**
             * Every field in this class is assigned in its only constructor, so each value comes
             * from the caller. String and List fields can still be null if null was passed.
             */
            private int id;
            /**
             * Both timestamps are kept as raw strings with no parsing, so their format, and any
             * ordering between them, is whatever the caller supplied. Comparing them as strings
             * orders them character by character, not as times.
             */
            private String created_at;
            private String updated_at;
            /**
             * Separate from user: nothing keeps it equal to user.getId(). For example, setUser
             * with a UserBean whose id is 7 leaves user_id unchanged.
             */
            private int user_id;
            /**
             * Can be null if null was passed to the constructor or to setUser;
             * getUser().getNickname() would then throw NullPointerException.
             */
            private UserBean user;
            private String title;
            private String desc;
            /**
             * Plain int; no set of allowed values is checked here, so any int is stored.
             */
            private int work_type;
            private String thumb;
            private String content;
            /**
             * Primitive boolean, so it holds only true or false and can never be null, unlike the
             * String fields beside it.
             */
            private boolean is_player_works;
            private String play_attr;
            private int sign_id;
            private int race_id;
            /**
             * The counters are int, so they hold at most 2147483647, and incrementing past that
             * wraps to a negative number. The setters also accept negatives.
             */
            private int views;
            /**
             * Belongs to this record and is not linked to UserBean's own likes field; updating one
             * leaves the other as it was.
             */
            private int likes;
            /**
             * String form kept beside at_arr. The two are never synced: setAt does not change
             * at_arr, and setAt_arr does not change at.
             */
            private String at;
            private String position;
            private boolean is_sale;
            /**
             * Stored regardless of is_sale, so a record can hold a non-zero goods_id while is_sale
             * is false.
             */
            private int goods_id;
            private boolean is_open;
            /**
             * Kept beside to_arr with no link between them; changing one leaves the other
             * untouched.
             */
            private String to;
            private String cate_ids;
            /**
             * A plain String like cate_ids, not a list, so any splitting into separate values is
             * up to the reader.
             */
            private String cate_ids_arr;
            /**
             * These four flags are independent primitives. No setter changes another flag; for
             * instance, setIs_collect(true) leaves is_likes as it was.
             */
            private boolean is_likes;
            private boolean is_follow;
            private boolean is_collect;
            private boolean is_top;
            /**
             * Holds AtArrBean elements, not UserBean, although both declare the same fields.
             * Converting between them means copying field by field.
             */
            private List<AtArrBean> at_arr;
            /**
             * Same shape as at_arr but with ToArrBean elements. Either list can be null or empty,
             * and this class never reads them, so it treats both cases alike.
             */
            private List<ToArrBean> to_arr;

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

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            /**
             * Returns the stored reference, so changes made through the returned UserBean alter
             * this record's author data too.
             */
            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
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

            /**
             * Boolean getters put an is prefix in front of a field name that already begins with
             * is_, giving isIs_player_works. Renaming the field means renaming both accessors to
             * keep them paired.
             */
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

            public int getViews() {
                return views;
            }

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

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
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
             * Returns the raw string; no parsing into separate ids happens here.
             */
            public String getCate_ids_arr() {
                return cate_ids_arr;
            }

            public void setCate_ids_arr(String cate_ids_arr) {
                this.cate_ids_arr = cate_ids_arr;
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

            public void setIs_follow(boolean is_follow) {
                this.is_follow = is_follow;
            }

            public boolean isIs_collect() {
                return is_collect;
            }

            public void setIs_collect(boolean is_collect) {
                this.is_collect = is_collect;
            }

            public boolean isIs_top() {
                return is_top;
            }

            public void setIs_top(boolean is_top) {
                this.is_top = is_top;
            }

            /**
             * Returns the stored list itself, or null, so callers iterating it need a null check.
             */
            public List<AtArrBean> getAt_arr() {
                return at_arr;
            }

            /**
             * Keeps the passed reference without copying, so the caller and this record share one
             * list afterward.
             */
            public void setAt_arr(List<AtArrBean> at_arr) {
                this.at_arr = at_arr;
            }

            public List<ToArrBean> getTo_arr() {
                return to_arr;
            }

            /**
             * Replaces only to_arr; the plain-string to field keeps its previous value.
             */
            public void setTo_arr(List<ToArrBean> to_arr) {
                this.to_arr = to_arr;
            }

            /**
             * Assigns each parameter to the field of the same name, in declaration order. Several
             * neighbouring parameters share a type, such as created_at and updated_at, or views
             * and likes, so swapping two of them compiles and silently stores them in the wrong
             * fields.
             */
            public DataBean(int id, String created_at, String updated_at, int user_id, UserBean user, String title, String desc, int work_type, String thumb, String content, boolean is_player_works, String play_attr, int sign_id, int race_id, int views, int likes, String at, String position, boolean is_sale, int goods_id, boolean is_open, String to, String cate_ids, String cate_ids_arr, boolean is_likes, boolean is_follow, boolean is_collect, boolean is_top, List<AtArrBean> at_arr, List<ToArrBean> to_arr) {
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
                this.at = at;
                this.position = position;
                this.is_sale = is_sale;
                this.goods_id = goods_id;
                this.is_open = is_open;
                this.to = to;
                this.cate_ids = cate_ids;
                this.cate_ids_arr = cate_ids_arr;
                this.is_likes = is_likes;
                this.is_follow = is_follow;
                this.is_collect = is_collect;
                this.is_top = is_top;
                this.at_arr = at_arr;
                this.to_arr = to_arr;
            }

            /**
             * Author of the record, with 19 fields. Like DataBean it has only an all-argument
             * constructor, so it cannot be created without supplying all 19 values.
             */
            public static class UserBean {

                /**
                 * Distinct from DataBean's user_id field; nothing in either class compares the
                 * two.
                 */
                private int id;
                private String phone;
                private String nickname;
                private String avatar;
                private String openid;
                private String app_openid;
                private String mini_openid;
                /**
                 * A whole int only: no fractional amount can be stored, and negative values are
                 * accepted as given.
                 */
                private int balance;
                private String intro;
                private String login_ip;
                /**
                 * The flag-like fields use mixed types. is_auth is an int compared with ==, while
                 * is_judges and the three is_open_* fields are Strings that need equals. Calling
                 * equals on one of them while it is null throws NullPointerException.
                 */
                private int is_auth;
                private String is_judges;
                private int major_id;
                private String is_open_ts_relation_work;
                private String is_open_prize;
                private String is_open_race_road;
                /**
                 * Separate from the likes count on DataBean; the two are never summed or synced
                 * here.
                 */
                private int likes;
                /**
                 * Plain int with no range check; any value passed in is kept.
                 */
                private int gender;
                private String national;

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
                 * Returns the int form, which is 0 only if 0 was passed in, since the constructor
                 * always assigns it.
                 */
                public int getIs_auth() {
                    return is_auth;
                }

                public void setIs_auth(int is_auth) {
                    this.is_auth = is_auth;
                }

                /**
                 * Returns a String, unlike getIs_auth's int, so a check written for one of these
                 * flags does not carry over to the other.
                 */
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

                public int getGender() {
                    return gender;
                }

                public void setGender(int gender) {
                    this.gender = gender;
                }

                public String getNational() {
                    return national;
                }

                public void setNational(String national) {
                    this.national = national;
                }

                /**
                 * Copies all 19 arguments straight into fields with no checks. The adjacent String
                 * parameters openid, app_openid and mini_openid make position mistakes compile
                 * without error.
                 */
                public UserBean(int id, String phone, String nickname, String avatar, String openid, String app_openid, String mini_openid, int balance, String intro, String login_ip, int is_auth, String is_judges, int major_id, String is_open_ts_relation_work, String is_open_prize, String is_open_race_road, int likes, int gender, String national) {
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
                    this.gender = gender;
                    this.national = national;
                }
            }

            /**
             * Same 19 fields, accessors and constructor as UserBean, but a separate class, so a
             * UserBean cannot be placed into at_arr. A change to one of these three classes is not
             * reflected in the other two.
             */
            public static class AtArrBean {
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
                private int gender;
                private String national;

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
                 * Int flag here as in UserBean, so it compares with == while the String flags next
                 * to it need equals.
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

                public int getGender() {
                    return gender;
                }

                public void setGender(int gender) {
                    this.gender = gender;
                }

                public String getNational() {
                    return national;
                }

                public void setNational(String national) {
                    this.national = national;
                }

                /**
                 * Parameter order matches UserBean's constructor, so the same argument list can
                 * build either type.
                 */
                public AtArrBean(int id, String phone, String nickname, String avatar, String openid, String app_openid, String mini_openid, int balance, String intro, String login_ip, int is_auth, String is_judges, int major_id, String is_open_ts_relation_work, String is_open_prize, String is_open_race_road, int likes, int gender, String national) {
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
                    this.gender = gender;
                    this.national = national;
                }
            }

            /**
             * Third copy of the same field set, used as the element type of to_arr. Keeping the
             * three classes in step has to be done by hand.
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
                private int gender;
                private String national;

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
                 * Same int flag as in the other two user-shaped classes; no allowed values are
                 * checked.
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

                public int getGender() {
                    return gender;
                }

                public void setGender(int gender) {
                    this.gender = gender;
                }

                /**
                 * Returns the String as stored, possibly null, with no normalisation.
                 */
                public String getNational() {
                    return national;
                }

                public void setNational(String national) {
                    this.national = national;
                }

                /**
                 * Same all-argument form as the other two user-shaped classes, assigning each
                 * parameter to its matching field with no checks.
                 */
                public ToArrBean(int id, String phone, String nickname, String avatar, String openid, String app_openid, String mini_openid, int balance, String intro, String login_ip, int is_auth, String is_judges, int major_id, String is_open_ts_relation_work, String is_open_prize, String is_open_race_road, int likes, int gender, String national) {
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
                    this.gender = gender;
                    this.national = national;
                }
            }
        }
    }
}
