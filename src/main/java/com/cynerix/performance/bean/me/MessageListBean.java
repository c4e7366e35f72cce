/*
 * Represents one message entry as a DataBean holding ids, string timestamps, content text and a
 * read_at value, plus optional nested FromUserBean, ExtraBean and UserBean objects. There are two
 * constructors. The full one fills every field, while the shorter one sets only the eight scalar
 * fields and leaves the three nested objects null and from_user_id at 0. Code reading a DataBean
 * therefore has to handle null from getFrom_user, getExtra and getUserBean whenever the short
 * constructor may have been used. Values never change after construction because only getters are
 * provided.
 */
package com.cynerix.performance.bean.me;

public class MessageListBean {

    public static class DataBeanX {

        public static class DataBean {

            private int id;
            private String created_at;
            private String updated_at;
            private int user_id;
            private int attr;
            private int doc_id;
            private int from_user_id;
            private FromUserBean from_user;
            private String content;
            private ExtraBean extra;
            private String read_at;
            private UserBean userBean;

            /**
             * Full constructor: every reference argument is stored as given, so any nested object
             * may still be null if the caller passes null.
             */
            public DataBean(int id, String created_at, String updated_at, int user_id, int attr, int doc_id, int from_user_id, FromUserBean from_user, String content, ExtraBean extra, String read_at, UserBean userBean) {
                this.id = id;
                this.created_at = created_at;
                this.updated_at = updated_at;
                this.user_id = user_id;
                this.attr = attr;
                this.doc_id = doc_id;
                this.from_user_id = from_user_id;
                this.from_user = from_user;
                this.content = content;
                this.extra = extra;
                this.read_at = read_at;
                this.userBean = userBean;
            }

            /**
             * Omits from_user_id, from_user, extra and userBean, which Java leaves at their
             * defaults; for example, getFrom_user_id then returns 0 and getExtra returns null.
             */
            public DataBean(int id, String created_at, String updated_at, int user_id, int attr, int doc_id, String content, String read_at) {
                this.id = id;
                this.created_at = created_at;
                this.updated_at = updated_at;
                this.user_id = user_id;
                this.attr = attr;
                this.doc_id = doc_id;
                this.content = content;
                this.read_at = read_at;
            }

            public int getId() {
                return id;
            }

            public String getCreated_at() {
                return created_at;
            }

            public int getAttr() {
                return attr;
            }

            public int getDoc_id() {
                return doc_id;
            }

            /**
             * Returns 0 for objects built with the short constructor, which a caller cannot tell
             * apart from an explicit 0 passed to the full constructor.
             */
            public int getFrom_user_id() {
                return from_user_id;
            }

            public FromUserBean getFrom_user() {
                return from_user;
            }

            public String getContent() {
                return content;
            }

            public ExtraBean getExtra() {
                return extra;
            }

            public UserBean getUserBean() {
                return userBean;
            }

            /**
             * All twelve values are set at once by the constructor; is_judges is kept as a String
             * and is_auth as an int, exactly as passed.
             */
            public static class FromUserBean {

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

                public FromUserBean(int id, String phone, String nickname, String avatar, String openid, String app_openid, String mini_openid, int balance, String intro, String login_ip, int is_auth, String is_judges) {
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
                }

                public String getNickname() {
                    return nickname;
                }

                public String getAvatar() {
                    return avatar;
                }
            }

            /**
             * Every field here, including id, is a String, unlike DataBean whose id is an int;
             * converting getId to a number is left to the caller and fails on non-numeric text.
             */
            public static class ExtraBean {

                private String comment;
                private String thumb;
                private String id;
                private String created_at;

                public ExtraBean(String comment, String thumb, String id, String created_at) {
                    this.comment = comment;
                    this.thumb = thumb;
                    this.id = id;
                    this.created_at = created_at;
                }

                public String getComment() {
                    return comment;
                }

                public String getThumb() {
                    return thumb;
                }

                public String getId() {
                    return id;
                }

                public String getCreated_at() {
                    return created_at;
                }
            }

            /**
             * Offers the same nickname and avatar accessors as FromUserBean but is a separate
             * three-field type; DataBean keeps one of each, and the full constructor sets them
             * independently.
             */
            public static class UserBean {

                private int id;
                private String nickname;
                private String avatar;

                public UserBean(int id, String nickname, String avatar) {
                    this.id = id;
                    this.nickname = nickname;
                    this.avatar = avatar;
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
