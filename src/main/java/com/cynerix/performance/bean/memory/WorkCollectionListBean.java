/*
 * Models a nested record tree: a DataBean holds one UserBean and a list of WorksBean, and each
 * WorksBean holds its own UserBeanX plus lists of AtArrBean and ToArrBean. Every class here has
 * only private fields and a constructor that assigns each argument to the field of the same name.
 * A whole tree must therefore be built bottom-up, innermost beans first, then passed into the
 * constructors above them. No class exposes a getter or setter, and nothing checks that related
 * values agree with each other.
 */
package com.cynerix.performance.bean.memory;

import java.util.List;

/**
 * Has no fields or methods of its own; it serves only to enclose DataBeanX, so code refers to the
 * record as WorkCollectionListBean.DataBeanX.DataBean.
 */
public class WorkCollectionListBean {

    /**
     * Likewise holds no state; it exists only to nest DataBean one level deeper.
     */
    public static class DataBeanX {

        /**
         * One record at the top of the tree: its own scalar fields, the owner as a UserBean, and
         * the list of WorksBean it contains.
         */
        public static class DataBean {

            private int id;
            /**
             * Timestamps are kept as raw strings; nothing here parses or compares them, so any
             * format passed in is stored unchanged.
             */
            private String created_at;
            private String updated_at;
            /**
             * user_id is stored separately from user, and the constructor does not check that it
             * equals the id inside user.
             */
            private int user_id;
            private UserBean user;
            private String title;
            private String thumb;
            private String desc;
            /**
             * work_ids is a plain string kept alongside the works list; the two are not
             * reconciled, so the string's ids and the list's entries may differ in count or order.
             */
            private String work_ids;
            private int views;
            /**
             * The constructor stores the list reference it is given, so later changes the caller
             * makes to that list show through here; null is accepted.
             */
            private List<WorksBean> works;

            /**
             * Assigns each of the eleven arguments to its field in order with no validation; null
             * strings, a null user and a null list are all kept as given.
             */
            public DataBean(int id, String created_at, String updated_at, int user_id, UserBean user, String title, String thumb, String desc, String work_ids, int views, List<WorksBean> works) {
                this.id = id;
                this.created_at = created_at;
                this.updated_at = updated_at;
                this.user_id = user_id;
                this.user = user;
                this.title = title;
                this.thumb = thumb;
                this.desc = desc;
                this.work_ids = work_ids;
                this.views = views;
                this.works = works;
            }

            /**
             * Owner of a DataBean; its twenty fields match those of UserBeanX one for one, yet the
             * two are separate types, so a value of one cannot be passed where the other is
             * expected.
             */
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
                /**
                 * is_auth is an int while is_judges and the is_open_ flags below are booleans, so
                 * callers must supply is_auth as a number rather than true or false.
                 */
                private int is_auth;
                private boolean is_judges;
                private int major_id;
                private boolean is_open_ts_relation_work;
                private boolean is_open_prize;
                private boolean is_open_race_road;
                private int likes;

                /**
                 * Copies all twenty arguments into the fields of the same name; the parameter
                 * order must be followed exactly, since several neighbouring parameters share a
                 * type and a swap would compile silently.
                 */
                public UserBean(int id, String created_at, String updated_at, String phone, String nickname, String avatar, String openid, String app_openid, String mini_openid, int balance, String intro, String login_at, String login_ip, int is_auth, boolean is_judges, int major_id, boolean is_open_ts_relation_work, boolean is_open_prize, boolean is_open_race_road, int likes) {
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
            }

            /**
             * One work inside a DataBean's list, carrying its own author as a UserBeanX and two
             * lists of AtArrBean and ToArrBean.
             */
            public static class WorksBean {

                private int id;
                private String created_at;
                private String updated_at;
                private int user_id;
                private UserBeanX user;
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
                /**
                 * at is a single string kept next to at_arr, and to next to to_arr; the
                 * constructor stores both forms without deriving one from the other.
                 */
                private String at;
                private boolean is_sale;
                private int goods_id;
                private boolean is_open;
                private String to;
                /**
                 * cate_ids and cate_ids_arr are both plain strings despite the second name;
                 * neither is split or parsed here.
                 */
                private String cate_ids;
                private String cate_ids_arr;
                private boolean is_likes;
                private boolean is_follow;
                private boolean is_top;
                /**
                 * Both lists are stored by reference, like works in DataBean; an empty list and
                 * null are kept distinct.
                 */
                private List<AtArrBean> at_arr;
                private List<ToArrBean> to_arr;

                /**
                 * Takes twenty-eight arguments in field order; many adjacent ones share int,
                 * String or boolean types, so a misordered call still compiles and stores values
                 * in the wrong fields.
                 */
                public WorksBean(int id, String created_at, String updated_at, int user_id, UserBeanX user, String title, String desc, int work_type, String thumb, String content, boolean is_player_works, String play_attr, int sign_id, int race_id, int views, int likes, String at, boolean is_sale, int goods_id, boolean is_open, String to, String cate_ids, String cate_ids_arr, boolean is_likes, boolean is_follow, boolean is_top, List<AtArrBean> at_arr, List<ToArrBean> to_arr) {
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
                    this.is_sale = is_sale;
                    this.goods_id = goods_id;
                    this.is_open = is_open;
                    this.to = to;
                    this.cate_ids = cate_ids;
                    this.cate_ids_arr = cate_ids_arr;
                    this.is_likes = is_likes;
                    this.is_follow = is_follow;
                    this.is_top = is_top;
                    this.at_arr = at_arr;
                    this.to_arr = to_arr;
                }

                /**
                 * Author of a WorksBean, field for field the same as UserBean above; a tree needs
                 * one of these per work even when several works share an author, unless the same
                 * instance is passed to each.
                 */
                public static class UserBeanX {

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
                    private int likes;

                    public UserBeanX(int id, String created_at, String updated_at, String phone, String nickname, String avatar, String openid, String app_openid, String mini_openid, int balance, String intro, String login_at, String login_ip, int is_auth, boolean is_judges, int major_id, boolean is_open_ts_relation_work, boolean is_open_prize, boolean is_open_race_road, int likes) {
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
                }

                /**
                 * Entry of at_arr: the user fields of UserBeanX minus created_at, updated_at and
                 * login_at, seventeen in all.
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
                    private boolean is_judges;
                    private int major_id;
                    private boolean is_open_ts_relation_work;
                    private boolean is_open_prize;
                    private boolean is_open_race_road;
                    private int likes;

                    /**
                     * Assigns its seventeen arguments in order; as elsewhere, nothing is checked
                     * or copied.
                     */
                    public AtArrBean(int id, String phone, String nickname, String avatar, String openid, String app_openid, String mini_openid, int balance, String intro, String login_ip, int is_auth, boolean is_judges, int major_id, boolean is_open_ts_relation_work, boolean is_open_prize, boolean is_open_race_road, int likes) {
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
                }

                /**
                 * Entry of to_arr, with exactly the same seventeen fields as AtArrBean but a
                 * distinct type, so the two lists cannot be mixed.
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
                    private boolean is_judges;
                    private int major_id;
                    private boolean is_open_ts_relation_work;
                    private boolean is_open_prize;
                    private boolean is_open_race_road;
                    private int likes;

                    /**
                     * Same assignment order as AtArrBean's constructor, so a call written for one
                     * can be reused for the other by changing only the class name.
                     */
                    public ToArrBean(int id, String phone, String nickname, String avatar, String openid, String app_openid, String mini_openid, int balance, String intro, String login_ip, int is_auth, boolean is_judges, int major_id, boolean is_open_ts_relation_work, boolean is_open_prize, boolean is_open_race_road, int likes) {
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
                }
            }
        }
    }
}
