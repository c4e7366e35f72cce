/*
 * Models a work together with its comment thread. DataBean pairs one ArtworkBean, which carries
 * the work and its author UserBean, with one CommentsBeanX, a top-level comment that holds its
 * author UserBeanX and a list of CommentsBean replies. Each reply carries its own author
 * UserBeanXX and a ToUserBean. All values are set once through constructors, innermost objects
 * first, and are read back through getters; no class here has setters or computes anything.
 */
package com.cynerix.performance.bean.memory;

import java.util.List;

/**
 * The outer class and DataBeanX only nest the real types, all of them static, so objects are built
 * with qualified names such as new
 * NewTeacherStudentBean.DataBeanX.DataBean.ArtworkBean.UserBean(...).
 */
public class NewTeacherStudentBean {

    public static class DataBeanX {

        public static class DataBean {

            private ArtworkBean artwork;
            private CommentsBeanX comments;

            /**
             * Both references are stored as given, so a null artwork or comments is kept and
             * returned as null by the getters.
             */
            public DataBean(ArtworkBean artwork, CommentsBeanX comments) {
                this.artwork = artwork;
                this.comments = comments;
            }

            public ArtworkBean getArtwork() {
                return artwork;
            }

            public CommentsBeanX getComments() {
                return comments;
            }

            /**
             * Keeps both user_id and a UserBean object; the two are filled independently, and
             * nothing here checks that user.getId() equals user_id.
             */
            public static class ArtworkBean {

                private int id;
                private String created_at;
                private int user_id;
                private UserBean user;
                private String title;
                private String desc;
                private int work_type;
                private String thumb;
                private String content;

                /**
                 * user comes right after user_id in the parameter list, so the author UserBean
                 * must be built before the artwork.
                 */
                public ArtworkBean(int id, String created_at, int user_id, UserBean user, String title, String desc, int work_type, String thumb, String content) {
                    this.id = id;
                    this.created_at = created_at;
                    this.user_id = user_id;
                    this.user = user;
                    this.title = title;
                    this.desc = desc;
                    this.work_type = work_type;
                    this.thumb = thumb;
                    this.content = content;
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

                public int getWork_type() {
                    return work_type;
                }

                public String getThumb() {
                    return thumb;
                }

                public String getContent() {
                    return content;
                }

                /**
                 * UserBean, UserBeanX, UserBeanXX and ToUserBean have near-identical fields but
                 * are unrelated types with no common parent, so one cannot be passed where another
                 * is expected, and shared display code has to handle each type or take the plain
                 * strings.
                 */
                public static class UserBean {

                    private int id;
                    private String created_at;
                    private String phone;
                    private String nickname;
                    private String avatar;

                    public UserBean(int id, String created_at, String phone, String nickname, String avatar) {
                        this.id = id;
                        this.created_at = created_at;
                        this.phone = phone;
                        this.nickname = nickname;
                        this.avatar = avatar;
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

            /**
             * Holds one top-level comment; its replies are CommentsBean, a different type that has
             * no list of its own, so the thread is exactly two levels deep.
             */
            public static class CommentsBeanX {

                private int id;
                private String created_at;
                private String updated_at;
                private int user_id;
                private UserBeanX user;
                private int pid;
                private int art_work_id;
                private int attr;
                private String content;
                private int to;
                /**
                 * total is a stored count, not derived from the comments list: with total 12 and a
                 * list of 3 replies, getTotal returns 12 while getComments().size() returns 3.
                 */
                private int total;
                private List<CommentsBean> comments;

                public CommentsBeanX(int id, String created_at, String updated_at, int user_id, UserBeanX user, int pid, int art_work_id, int attr, String content, int to, int total, List<CommentsBean> comments) {
                    this.id = id;
                    this.created_at = created_at;
                    this.updated_at = updated_at;
                    this.user_id = user_id;
                    this.user = user;
                    this.pid = pid;
                    this.art_work_id = art_work_id;
                    this.attr = attr;
                    this.content = content;
                    this.to = to;
                    this.total = total;
                    this.comments = comments;
                }

                public String getCreated_at() {
                    return created_at;
                }

                public UserBeanX getUser() {
                    return user;
                }

                public String getContent() {
                    return content;
                }

                public int getTotal() {
                    return total;
                }

                /**
                 * Returns the stored list itself, so edits through it change this object; null
                 * passes through unchanged.
                 */
                public List<CommentsBean> getComments() {
                    return comments;
                }

                public static class UserBeanX {

                    private int id;
                    private String created_at;
                    private String phone;
                    private String nickname;
                    private String avatar;

                    /**
                     * The only one of the four user types whose created_at can be read through a
                     * getter.
                     */
                    public UserBeanX(int id, String created_at, String phone, String nickname, String avatar) {
                        this.id = id;
                        this.created_at = created_at;
                        this.phone = phone;
                        this.nickname = nickname;
                        this.avatar = avatar;
                    }

                    public String getCreated_at() {
                        return created_at;
                    }

                    public String getNickname() {
                        return nickname;
                    }

                    public String getAvatar() {
                        return avatar;
                    }
                }

                /**
                 * One reply. Besides its author it carries the ints to and to_id and a ToUserBean
                 * object; all are filled separately, and nothing here checks them against each
                 * other.
                 */
                public static class CommentsBean {

                    private int id;
                    private String created_at;
                    private int user_id;
                    private UserBeanXX user;
                    private int pid;
                    private int art_work_id;
                    private int attr;
                    private String content;
                    private int to;
                    private ToUserBean to_user;
                    private int to_id;

                    public CommentsBean(int id, String created_at, int user_id, UserBeanXX user, int pid, int art_work_id, int attr, String content, int to, ToUserBean to_user, int to_id) {
                        this.id = id;
                        this.created_at = created_at;
                        this.user_id = user_id;
                        this.user = user;
                        this.pid = pid;
                        this.art_work_id = art_work_id;
                        this.attr = attr;
                        this.content = content;
                        this.to = to;
                        this.to_user = to_user;
                        this.to_id = to_id;
                    }

                    public UserBeanXX getUser() {
                        return user;
                    }

                    public String getContent() {
                        return content;
                    }

                    /**
                     * Returns the stored ToUserBean, which is null if the reply was built without
                     * one, so a call like getTo_user().getNickname() needs a null check first.
                     */
                    public ToUserBean getTo_user() {
                        return to_user;
                    }

                    public static class UserBeanXX {

                        private int id;
                        private String created_at;
                        private String phone;
                        private String nickname;
                        private String avatar;

                        public UserBeanXX(int id, String created_at, String phone, String nickname, String avatar) {
                            this.id = id;
                            this.created_at = created_at;
                            this.phone = phone;
                            this.nickname = nickname;
                            this.avatar = avatar;
                        }

                        public String getNickname() {
                            return nickname;
                        }
                    }

                    /**
                     * Unlike the other three user types it has no created_at, so its constructor
                     * takes four arguments instead of five.
                     */
                    public static class ToUserBean {

                        private int id;
                        private String phone;
                        private String nickname;
                        private String avatar;

                        public ToUserBean(int id, String phone, String nickname, String avatar) {
                            this.id = id;
                            this.phone = phone;
                            this.nickname = nickname;
                            this.avatar = avatar;
                        }

                        public String getNickname() {
                            return nickname;
                        }
                    }
                }
            }
        }
    }
}
