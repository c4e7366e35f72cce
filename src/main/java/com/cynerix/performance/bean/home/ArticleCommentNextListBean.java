/*
 * Describes a single reply: DataBean stores its values together with a UserBean author and a
 * ToUserBean target, and DataBeanX is an empty wrapper that only scopes it. Each of the three
 * value classes is filled through one constructor and exposes getters only, so the objects keep
 * their construction values.
 */
package com.cynerix.performance.bean.home;

public class ArticleCommentNextListBean {

    public static class DataBeanX {

        public static class DataBean {

            private int id;
            private String created_at;
            private String updated_at;
            private int user_id;
            /**
             * Here UserBean means DataBean.UserBean, the only type of that name in this file;
             * unlike ArticleCommentListBean's CommentsBean.UserBean it also exposes getAvatar.
             */
            private UserBean user;
            private int pid;
            private int article_id;
            private int attr;
            private String content;
            private int to;
            private ToUserBean to_user;
            private int total;

            /**
             * Takes the same twelve parameters in the same order as
             * ArticleCommentListBean.DataBeanX.DataBean.CommentsBean, but the user and to_user
             * arguments must be this file's own nested types.
             */
            public DataBean(int id, String created_at, String updated_at, int user_id, UserBean user, int pid, int article_id, int attr, String content, int to, ToUserBean to_user, int total) {
                this.id = id;
                this.created_at = created_at;
                this.updated_at = updated_at;
                this.user_id = user_id;
                this.user = user;
                this.pid = pid;
                this.article_id = article_id;
                this.attr = attr;
                this.content = content;
                this.to = to;
                this.to_user = to_user;
                this.total = total;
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

            public String getContent() {
                return content;
            }

            /**
             * Returns the to_user object exactly as passed to the constructor, null included when
             * null was passed.
             */
            public ToUserBean getTo_user() {
                return to_user;
            }

            /**
             * Declared before UserBean, which Java allows since member classes can be referenced
             * regardless of order; the two share eight field names but are distinct types.
             */
            public static class ToUserBean {

                private int id;
                private String phone;
                private String nickname;
                private String avatar;
                private int balance;
                private String intro;
                private String login_ip;
                private int is_auth;

                public ToUserBean(int id, String phone, String nickname, String avatar, int balance, String intro, String login_ip, int is_auth) {
                    this.id = id;
                    this.phone = phone;
                    this.nickname = nickname;
                    this.avatar = avatar;
                    this.balance = balance;
                    this.intro = intro;
                    this.login_ip = login_ip;
                    this.is_auth = is_auth;
                }

                public String getNickname() {
                    return nickname;
                }
            }

            public static class UserBean {

                private int id;
                private String phone;
                private String nickname;
                private String avatar;
                private int balance;
                private String intro;
                private String login_ip;
                private int is_auth;

                /**
                 * Eight values in fixed order; a null Integer for id, balance or is_auth fails on
                 * unboxing before the object exists.
                 */
                public UserBean(int id, String phone, String nickname, String avatar, int balance, String intro, String login_ip, int is_auth) {
                    this.id = id;
                    this.phone = phone;
                    this.nickname = nickname;
                    this.avatar = avatar;
                    this.balance = balance;
                    this.intro = intro;
                    this.login_ip = login_ip;
                    this.is_auth = is_auth;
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
