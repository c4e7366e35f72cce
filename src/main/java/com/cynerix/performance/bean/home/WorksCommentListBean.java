/*
 * Models a two-level comment thread. DataBeanX only groups the DataBean type; each DataBean is a
 * top-level comment with its author as UserBean and a list of CommentsBean replies, and each reply
 * carries its author as UserBeanX plus a ToUserBean. Objects are built once through constructors
 * and have no setters, so a thread is read top-down, for example
 * comment.getComments().get(0).getToUserBean().getNickname(). The three user types are separate
 * classes with different field sets, so a value cannot be passed from one to another without
 * copying its fields.
 */
package com.cynerix.performance.bean.home;

import java.util.List;

public class WorksCommentListBean {

    /**
     * Has no fields or methods of its own and only encloses DataBean, so code names the comment
     * type as DataBeanX.DataBean.
     */
    public static class DataBeanX {

        public static class DataBean {

            private int id;
            private String created_at;
            private String updated_at;
            private int user_id;
            private UserBean user;
            private int pid;
            private int race_id;
            private int attr;
            private String content;
            private int to;
            /**
             * total is stored apart from comments, so getTotal() returns the number given even
             * when the comments list holds fewer entries, for example total 5 with two loaded
             * replies.
             */
            private int total;
            /**
             * The replies list is stored by reference and returned as is by getComments(), so
             * changes to it are visible through this comment; a null list stays null.
             */
            private List<CommentsBean> comments;

            /**
             * Arguments are positional and include three ints in a row, pid, race_id and attr,
             * followed by content and two more ints. Swapping any two arguments of the same type
             * compiles and stores each value in the other's field.
             */
            public DataBean(int id, String created_at, String updated_at, int user_id, UserBean user, int pid, int race_id, int attr, String content, int to, int total, List<CommentsBean> comments) {
                this.id = id;
                this.created_at = created_at;
                this.updated_at = updated_at;
                this.user_id = user_id;
                this.user = user;
                this.pid = pid;
                this.race_id = race_id;
                this.attr = attr;
                this.content = content;
                this.to = to;
                this.total = total;
                this.comments = comments;
            }

            public int getId() {
                return id;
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

            public String getContent() {
                return content;
            }

            public int getTotal() {
                return total;
            }

            public List<CommentsBean> getComments() {
                return comments;
            }

            /**
             * One reply with the same id, pid, race_id, attr, to and total fields as DataBean but
             * no nested list, so in this model replies go only one level deep.
             */
            public static class CommentsBean {

                private int id;
                private String created_at;
                private String updated_at;
                private int user_id;
                private UserBeanX user;
                private int pid;
                private int race_id;
                private int attr;
                private String content;
                private int to;
                private int total;
                /**
                 * toUserBean is held separately from the int to, and nothing here checks that the
                 * int and the bean's id match.
                 */
                private ToUserBean toUserBean;

                public CommentsBean(int id, String created_at, String updated_at, int user_id, UserBeanX user, int pid, int race_id, int attr, String content, int to, int total, ToUserBean toUserBean) {
                    this.id = id;
                    this.created_at = created_at;
                    this.updated_at = updated_at;
                    this.user_id = user_id;
                    this.user = user;
                    this.pid = pid;
                    this.race_id = race_id;
                    this.attr = attr;
                    this.content = content;
                    this.to = to;
                    this.total = total;
                    this.toUserBean = toUserBean;
                }

                public UserBeanX getUser() {
                    return user;
                }

                public String getContent() {
                    return content;
                }

                public ToUserBean getToUserBean() {
                    return toUserBean;
                }

                /**
                 * Reduced user record that lacks the timestamps, the openid fields and the
                 * is_judges field that UserBean and UserBeanX carry.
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

                public static class UserBeanX {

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
                     * Unlike UserBean, this class stores is_judges as a String rather than a
                     * boolean, so it cannot be tested directly as a condition.
                     */
                    private String is_judges;

                    public UserBeanX(int id, String phone, String nickname, String avatar, String openid, String app_openid, String mini_openid, int balance, String intro, String login_ip, int is_auth, String is_judges) {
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

                    public int getId() {
                        return id;
                    }

                    public String getNickname() {
                        return nickname;
                    }
                }
            }

            /**
             * Top-level comment author with the same fields as
             * WorkShowDetailBean.DataBean.UserBean, but declared as its own class, so an instance
             * of one is not accepted where the other is expected.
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
