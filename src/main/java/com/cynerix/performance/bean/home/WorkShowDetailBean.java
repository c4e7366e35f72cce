/*
 * Describes one entry in detail. DataBean holds ids, timestamps, payment and refund strings,
 * scoring values and like, collect and follow flags, plus a UserBean and three lists of nested
 * beans. Each nested type is built once by its constructor, and only DataBean's likes count and
 * its is_like, is_collect and is_follow flags change afterwards, through setters. The works chain
 * nests two levels: getWorks() returns WorksBeanX items, and each of those wraps a single
 * WorksBean, so a title is read as data.getWorks().get(0).getWorks().getTitle().
 */
package com.cynerix.performance.bean.home;

import java.util.List;

public class WorkShowDetailBean {

    public static class DataBean {

        private int id;
        private String created_at;
        private String updated_at;
        private int user_id;
        /**
         * The user is stored by reference, and user_id is kept separately; nothing here checks
         * that user_id equals the user's id.
         */
        private UserBean user;
        private int race_id;
        private int stage_id;
        private int major_id;
        private int group_id;
        private String team_name;
        private String order_sn;
        /**
         * amount, status and payment are plain ints stored as passed; no range is checked, so zero
         * or negative values are kept unchanged.
         */
        private int amount;
        private int status;
        private int payment;
        private String pay_at;
        private String third_sn;
        private String refund_sn;
        private String third_refund_sn;
        private String refund_at;
        private boolean is_upload;
        private boolean is_posted;
        /**
         * scores is a String and score an int, stored side by side; neither is computed from the
         * other.
         */
        private String scores;
        private int score;
        private boolean is_judged;
        /**
         * likes and is_like are independent fields: setLikes and setIs_like each write only their
         * own value. A caller toggling a like must therefore call both, so that is_like false with
         * likes 10 becomes is_like true with likes 11.
         */
        private int likes;
        private boolean is_like;
        private boolean is_collect;
        private boolean is_follow;
        /**
         * The three lists are kept by reference, so later changes to the lists passed in, or to
         * those returned by getSign_items() and getWorks(), show up in this object.
         */
        private List<SignItemsBean> sign_items;
        private List<TeamItemsBean> team_items;
        private List<WorksBeanX> works;

        /**
         * Takes thirty-one positional arguments with runs of the same type, such as the four
         * Strings from third_sn to refund_at and the three booleans from is_like to is_follow.
         * Swapping two neighbours of one type, for example refund_sn and third_refund_sn or
         * is_collect and is_follow, compiles and silently stores each value in the other's field.
         */
        public DataBean(int id, String created_at, String updated_at, int user_id, UserBean user, int race_id, int stage_id, int major_id, int group_id, String team_name, String order_sn, int amount, int status, int payment, String pay_at, String third_sn, String refund_sn, String third_refund_sn, String refund_at, boolean is_upload, boolean is_posted, String scores, int score, boolean is_judged, int likes, boolean is_like, boolean is_collect, boolean is_follow, List<SignItemsBean> sign_items, List<TeamItemsBean> team_items, List<WorksBeanX> works) {
            this.id = id;
            this.created_at = created_at;
            this.updated_at = updated_at;
            this.user_id = user_id;
            this.user = user;
            this.race_id = race_id;
            this.stage_id = stage_id;
            this.major_id = major_id;
            this.group_id = group_id;
            this.team_name = team_name;
            this.order_sn = order_sn;
            this.amount = amount;
            this.status = status;
            this.payment = payment;
            this.pay_at = pay_at;
            this.third_sn = third_sn;
            this.refund_sn = refund_sn;
            this.third_refund_sn = third_refund_sn;
            this.refund_at = refund_at;
            this.is_upload = is_upload;
            this.is_posted = is_posted;
            this.scores = scores;
            this.score = score;
            this.is_judged = is_judged;
            this.likes = likes;
            this.is_like = is_like;
            this.is_collect = is_collect;
            this.is_follow = is_follow;
            this.sign_items = sign_items;
            this.team_items = team_items;
            this.works = works;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getUser_id() {
            return user_id;
        }

        public UserBean getUser() {
            return user;
        }

        public int getLikes() {
            return likes;
        }

        public void setLikes(int likes) {
            this.likes = likes;
        }

        public boolean isIs_like() {
            return is_like;
        }

        public void setIs_like(boolean is_like) {
            this.is_like = is_like;
        }

        public boolean isIs_collect() {
            return is_collect;
        }

        public void setIs_collect(boolean is_collect) {
            this.is_collect = is_collect;
        }

        public boolean isIs_follow() {
            return is_follow;
        }

        public void setIs_follow(boolean is_follow) {
            this.is_follow = is_follow;
        }

        public List<SignItemsBean> getSign_items() {
            return sign_items;
        }

        public List<WorksBeanX> getWorks() {
            return works;
        }

        /**
         * Holds a name and an id card string for one team member, both set only by the
         * constructor.
         */
        public static class TeamItemsBean {

            private String name;
            private String id_card;

            public TeamItemsBean(String name, String id_card) {
                this.name = name;
                this.id_card = id_card;
            }
        }

        /**
         * One form item: a name and a string value, flags for list display and for being required,
         * an int attr and a list of OptionsBean choices.
         */
        public static class SignItemsBean {

            private String name;
            private boolean is_show_in_list;
            private boolean is_required;
            private int attr;
            /**
             * value is a String whatever attr is, and nothing here checks that it matches one of
             * the options.
             */
            private String value;
            private List<OptionsBean> options;

            public SignItemsBean(String name, boolean is_show_in_list, boolean is_required, int attr, String value, List<OptionsBean> options) {
                this.name = name;
                this.is_show_in_list = is_show_in_list;
                this.is_required = is_required;
                this.attr = attr;
                this.value = value;
                this.options = options;
            }

            public String getName() {
                return name;
            }

            public boolean isIs_show_in_list() {
                return is_show_in_list;
            }

            public String getValue() {
                return value;
            }

            /**
             * A label and value pair, both strings fixed at construction.
             */
            public static class OptionsBean {

                private String label;
                private String value;

                public OptionsBean(String label, String value) {
                    this.label = label;
                    this.value = value;
                }
            }
        }

        /**
         * User snapshot built from fifteen constructor arguments; is_auth is stored as an int
         * while is_judges is a boolean, so the two flags are tested differently.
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
            private int is_auth;
            private boolean is_judges;

            public UserBean(int id, String created_at, String updated_at, String phone, String nickname, String avatar, String openid, String app_openid, String mini_openid, int balance, String intro, String login_at, String login_ip, int is_auth, boolean is_judges) {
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
            }

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }
        }

        /**
         * One works entry with its own ids and status, a thumb string and a single nested
         * WorksBean. Its race_id and related ids are stored separately from DataBean's, and
         * nothing checks that they agree.
         */
        public static class WorksBeanX {

            private int id;
            private String created_at;
            private String updated_at;
            private int user_id;
            private int race_id;
            private int stage_id;
            private int major_id;
            private int group_id;
            private int sign_id;
            private String thumb;
            /**
             * Stored by reference and returned by getWorks(). The name repeats
             * DataBean.getWorks(), but this getter returns one WorksBean, not a list.
             */
            private WorksBean works;
            private int status;
            private String reason;
            private boolean is_recommend;

            public WorksBeanX(int id, String created_at, String updated_at, int user_id, int race_id, int stage_id, int major_id, int group_id, int sign_id, String thumb, WorksBean works, int status, String reason, boolean is_recommend) {
                this.id = id;
                this.created_at = created_at;
                this.updated_at = updated_at;
                this.user_id = user_id;
                this.race_id = race_id;
                this.stage_id = stage_id;
                this.major_id = major_id;
                this.group_id = group_id;
                this.sign_id = sign_id;
                this.thumb = thumb;
                this.works = works;
                this.status = status;
                this.reason = reason;
                this.is_recommend = is_recommend;
            }

            public String getThumb() {
                return thumb;
            }

            public WorksBean getWorks() {
                return works;
            }

            /**
             * All five values are fixed by the constructor. work_attr is an int kept as passed, so
             * any meaning given to its values lives in the callers.
             */
            public static class WorksBean {

                private int work_attr;
                private String title;
                private String description;
                private String poster;
                private String content;

                public WorksBean(int work_attr, String title, String description, String poster, String content) {
                    this.work_attr = work_attr;
                    this.title = title;
                    this.description = description;
                    this.poster = poster;
                    this.content = content;
                }

                public int getWork_attr() {
                    return work_attr;
                }

                public String getTitle() {
                    return title;
                }

                public String getDescription() {
                    return description;
                }

                public String getContent() {
                    return content;
                }
            }
        }
    }
}
