/*
 * Nested plain data holders describe one paged result. The outer class wraps an int code, a String
 * msg and a DataBeanX payload. DataBeanX carries four int page counters and a list of DataBean
 * records, and each DataBean links user ids and a work id to a FromUserBean and a WorkBean, which
 * in turn holds AtArrBean and ToArrBean lists. No method computes or validates anything: each one
 * either stores an argument into a field or returns a field unchanged. The two outer levels use
 * the implicit no-argument constructor plus setters, while every deeper type can only be built
 * through its all-argument constructor, and nested beans and lists are kept by reference.
 */
package com.cynerix.performance.bean.memory;

import java.util.List;

/**
 * With no declared constructor this class gets the implicit no-argument one, so a fresh instance
 * has code 0 and null data and msg until the setters run.
 */
public class TeacherStudentRelationBean {

    /**
     * An unset code reads as 0, so this field alone cannot tell a missing code from a real zero.
     */
    private int code;
    /**
     * The payload is stored by reference and setData does no null check, so getData can return
     * null and callers must guard before reaching the list inside.
     */
    private DataBeanX data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the same DataBeanX object that was set, so changes made through the returned object
     * are visible through this envelope.
     */
    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Page-level holder with an implicit no-argument constructor. The four int counters and the
     * record list are independent fields, and no method relates them to one another or to the list
     * size.
     */
    public static class DataBeanX {

        /**
         * total is never compared with data.size(); a list of 10 entries can sit beside total 45
         * because each setter writes only its own field.
         */
        private int total;
        private int per_page;
        /**
         * setCurrent_page accepts any int, including 0, negatives or values above last_page, so
         * any range check belongs to the caller.
         */
        private int current_page;
        /**
         * Nothing derives last_page from total and per_page: with total 45 and per_page 20 a
         * consistent source would put 3 here, but the bean keeps whatever value is set, and 0 when
         * unset.
         */
        private int last_page;
        /**
         * Holds the caller's list object itself: setData assigns the reference and getData returns
         * it, so adding or removing entries through either side changes what the other sees, and
         * it is null until set.
         */
        private List<DataBean> data;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * The accessor keeps the underscore of the field, so by the JavaBeans naming pattern the
         * property read from getPer_page is per_page, not perPage; the same holds for every getter
         * and setter in these classes.
         */
        public int getPer_page() {
            return per_page;
        }

        public void setPer_page(int per_page) {
            this.per_page = per_page;
        }

        public int getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public int getLast_page() {
            return last_page;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One record. Its only constructor takes all eight values, so there is no no-argument way
         * to create it and every caller must supply the values in order.
         */
        public static class DataBean {

            private int id;
            /**
             * Timestamps are raw Strings with no parsing or format check here, so any ordering or
             * date arithmetic is up to the caller.
             */
            private String created_at;
            private String updated_at;
            private int user_id;
            /**
             * from_user_id is stored apart from from_user, and no code checks that
             * from_user.getId() equals it; either can be changed by its own setter without
             * touching the other.
             */
            private int from_user_id;
            private FromUserBean from_user;
            /**
             * work_id and work are likewise set independently, so they can disagree, and work may
             * be null while work_id is non-zero.
             */
            private int work_id;
            private WorkBean work;

            /**
             * Parameters are bound strictly by position. created_at and updated_at are both
             * String, and user_id, from_user_id and work_id are all int, so swapping two of them
             * compiles and silently fills the wrong fields. Example: (1, t1, t2, 5, 7, u, 9, w)
             * sets user_id 5, from_user_id 7 and work_id 9.
             */
            public DataBean(int id, String created_at, String updated_at, int user_id, int from_user_id, FromUserBean from_user, int work_id, WorkBean work) {
                this.id = id;
                this.created_at = created_at;
                this.updated_at = updated_at;
                this.user_id = user_id;
                this.from_user_id = from_user_id;
                this.from_user = from_user;
                this.work_id = work_id;
                this.work = work;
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

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public int getFrom_user_id() {
                return from_user_id;
            }

            public void setFrom_user_id(int from_user_id) {
                this.from_user_id = from_user_id;
            }

            /**
             * Returns the nested bean itself, not a copy, so calling its setters changes the user
             * seen through this record as well.
             */
            public FromUserBean getFrom_user() {
                return from_user;
            }

            public void setFrom_user(FromUserBean from_user) {
                this.from_user = from_user;
            }

            public int getWork_id() {
                return work_id;
            }

            public void setWork_id(int work_id) {
                this.work_id = work_id;
            }

            public WorkBean getWork() {
                return work;
            }

            public void setWork(WorkBean work) {
                this.work = work;
            }

            /**
             * User snapshot for the from_user link. Like DataBean it can only be built with its
             * all-argument constructor, here taking 20 values.
             */
            public static class FromUserBean {

                private int id;
                private String created_at;
                private String updated_at;
                private String phone;
                private String nickname;
                private String avatar;
                private String openid;
                private String app_openid;
                private String mini_openid;
                /**
                 * balance is an int, so it holds whole numbers only, and setBalance accepts any
                 * int including negatives.
                 */
                private int balance;
                private String intro;
                /**
                 * login_at, created_at and updated_at exist here but not in AtArrBean or
                 * ToArrBean, which keep login_ip only.
                 */
                private String login_at;
                private String login_ip;
                /**
                 * is_auth is an int, unlike the boolean flags after it, so it can hold values
                 * other than 0 and 1 and its accessor is getIs_auth rather than an is-prefixed
                 * getter.
                 */
                private int is_auth;
                /**
                 * These flags are boolean here, whereas AtArrBean and ToArrBean declare the
                 * same-named fields as String, so moving a value from one shape to the other needs
                 * an explicit conversion such as Boolean.parseBoolean or String.valueOf.
                 */
                private boolean is_judges;
                private int major_id;
                private boolean is_open_ts_relation_work;
                private boolean is_open_prize;
                private boolean is_open_race_road;
                private int likes;

                /**
                 * The twenty parameters include eight consecutive Strings from created_at to
                 * mini_openid and three adjacent booleans near the end, so a misordered argument
                 * inside those runs still compiles. Each assignment follows the declared field
                 * order one to one.
                 */
                public FromUserBean(int id, String created_at, String updated_at, String phone, String nickname, String avatar, String openid, String app_openid, String mini_openid, int balance, String intro, String login_at, String login_ip, int is_auth, boolean is_judges, int major_id, boolean is_open_ts_relation_work, boolean is_open_prize, boolean is_open_race_road, int likes) {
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

                public String getLogin_at() {
                    return login_at;
                }

                public void setLogin_at(String login_at) {
                    this.login_at = login_at;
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

                /**
                 * The doubled prefix comes from the boolean getter pattern of adding is to the
                 * field name is_judges; the three isIs_open_ accessors below follow the same rule.
                 */
                public boolean isIs_judges() {
                    return is_judges;
                }

                public void setIs_judges(boolean is_judges) {
                    this.is_judges = is_judges;
                }

                public int getMajor_id() {
                    return major_id;
                }

                public void setMajor_id(int major_id) {
                    this.major_id = major_id;
                }

                public boolean isIs_open_ts_relation_work() {
                    return is_open_ts_relation_work;
                }

                public void setIs_open_ts_relation_work(boolean is_open_ts_relation_work) {
                    this.is_open_ts_relation_work = is_open_ts_relation_work;
                }

                public boolean isIs_open_prize() {
                    return is_open_prize;
                }

                public void setIs_open_prize(boolean is_open_prize) {
                    this.is_open_prize = is_open_prize;
                }

                public boolean isIs_open_race_road() {
                    return is_open_race_road;
                }

                public void setIs_open_race_road(boolean is_open_race_road) {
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
             * Work record whose only constructor takes all 29 fields. Three fields are lists
             * (at_arr, to_arr, work_attr); the rest are ints, booleans or Strings.
             */
            public static class WorkBean {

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
                /**
                 * play_attr stays a String while work_attr is a List<Integer>; no code here
                 * converts between the two forms.
                 */
                private String play_attr;
                /**
                 * sign_id and race_id are plain ints with no nested object beside them, unlike the
                 * id-plus-bean pairs in DataBean.
                 */
                private int sign_id;
                private int race_id;
                /**
                 * views and likes change only through their setters; nothing here increments them,
                 * so any counting happens wherever setViews or setLikes is called.
                 */
                private int views;
                private int likes;
                /**
                 * at and to are raw Strings kept beside the structured at_arr and to_arr lists.
                 * Nothing keeps the string and list forms in step, so updating one leaves the
                 * other as it was.
                 */
                private String at;
                private boolean is_sale;
                /**
                 * goods_id has no link to is_sale, so the bean allows goods_id 0 with is_sale
                 * true, or the reverse.
                 */
                private int goods_id;
                private boolean is_open;
                private String to;
                private String cate_ids;
                /**
                 * cate_ids_arr is a String like cate_ids, so any splitting into separate ids is
                 * left to the caller.
                 */
                private String cate_ids_arr;
                /**
                 * is_likes is a boolean separate from the int likes counter; setting one never
                 * touches the other.
                 */
                private boolean is_likes;
                private boolean is_follow;
                private boolean is_top;
                private String position;
                /**
                 * The three lists are held by reference from the constructor or setter and handed
                 * back as is by the getters, so mutating a returned list mutates this bean. null
                 * is accepted and returned unchanged.
                 */
                private List<AtArrBean> at_arr;
                private List<ToArrBean> to_arr;
                private List<Integer> work_attr;

                /**
                 * Parameter order matches the field declarations exactly, including position
                 * placed before the three lists. Long mixed runs such as at, is_sale, goods_id,
                 * is_open, to and then cate_ids, cate_ids_arr and three booleans let a shifted
                 * argument still type-check in places, so check the order when adding a field.
                 */
                public WorkBean(int id, String created_at, String updated_at, int user_id, String title, String desc, int work_type, String thumb, String content, boolean is_player_works, String play_attr, int sign_id, int race_id, int views, int likes, String at, boolean is_sale, int goods_id, boolean is_open, String to, String cate_ids, String cate_ids_arr, boolean is_likes, boolean is_follow, boolean is_top, String position, List<AtArrBean> at_arr, List<ToArrBean> to_arr, List<Integer> work_attr) {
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
                    this.position = position;
                    this.at_arr = at_arr;
                    this.to_arr = to_arr;
                    this.work_attr = work_attr;
                }

                /**
                 * Only the constructor's parameter order matters; the order in which accessors
                 * appear, with work_attr and position first, has no effect on behaviour.
                 */
                public List<Integer> getWork_attr() {
                    return work_attr;
                }

                public void setWork_attr(List<Integer> work_attr) {
                    this.work_attr = work_attr;
                }

                public String getPosition() {
                    return position;
                }

                public void setPosition(String position) {
                    this.position = position;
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

                public boolean isIs_top() {
                    return is_top;
                }

                public void setIs_top(boolean is_top) {
                    this.is_top = is_top;
                }

                public List<AtArrBean> getAt_arr() {
                    return at_arr;
                }

                /**
                 * Replaces the reference only; the previous list and its entries stay as they were
                 * for anyone still holding them.
                 */
                public void setAt_arr(List<AtArrBean> at_arr) {
                    this.at_arr = at_arr;
                }

                public List<ToArrBean> getTo_arr() {
                    return to_arr;
                }

                public void setTo_arr(List<ToArrBean> to_arr) {
                    this.to_arr = to_arr;
                }

                /**
                 * User entry for the at_arr list. It has the same 17 fields as ToArrBean, a subset
                 * of FromUserBean without created_at, updated_at and login_at, and it types
                 * is_judges and the three is_open_ flags as String instead of boolean.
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
                    /**
                     * As a String, is_judges can hold null or any text, and its accessor is
                     * getIs_judges rather than isIs_judges; treating it as a flag means the caller
                     * must interpret the text.
                     */
                    private String is_judges;
                    private int major_id;
                    private String is_open_ts_relation_work;
                    private String is_open_prize;
                    private String is_open_race_road;
                    private int likes;

                    /**
                     * The three is_open_ String parameters are adjacent, so swapping any two
                     * compiles and stores them in each other's fields. phone through mini_openid
                     * form another run of six Strings.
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
                 * Field-for-field match of AtArrBean with its own identical constructor. The two
                 * classes share no common type, so a value of one cannot be assigned to the other,
                 * and converting means copying each field.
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
                    /**
                     * The flags use the same String typing as in AtArrBean. Nothing in the code
                     * ties the two classes together, so a change to one leaves the other as it
                     * was.
                     */
                    private String is_judges;
                    private int major_id;
                    private String is_open_ts_relation_work;
                    private String is_open_prize;
                    private String is_open_race_road;
                    private int likes;

                    /**
                     * The 17 parameters come in the same order as in the AtArrBean constructor, so
                     * an argument list built for one fits the other unchanged.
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

                    public int getLikes() {
                        return likes;
                    }

                    /**
                     * This per-entry counter is independent; no code sums it or compares it with
                     * WorkBean.likes or FromUserBean.likes.
                     */
                    public void setLikes(int likes) {
                        this.likes = likes;
                    }
                }
            }
        }
    }
}
