/*
 * Models a comment thread. Each DataBean is a top-level comment with a name, avatar, content,
 * path, creation time and a list of ChildBean replies. Each ChildBean carries its own name,
 * avatar, content and time, plus a pid and a ParentBean holding an id, name and avatar.
 */
package com.cynerix.performance.bean.boilingPoint;

import java.util.List;

public class BoilingPointCommentBean {

    public static class DataBeanX {

        public static class DataBean {

            private int id;
            private String name;
            private String avatar;
            private String content;
            private String path;
            private String created_at;
            /**
             * child is stored as passed and has no getter in this class, so the replies are fixed
             * by the constructor.
             */
            private List<ChildBean> child;

            public DataBean(int id, String name, String avatar, String content, String path, String created_at, List<ChildBean> child) {
                this.id = id;
                this.name = name;
                this.avatar = avatar;
                this.content = content;
                this.path = path;
                this.created_at = created_at;
                this.child = child;
            }

            public String getName() {
                return name;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getContent() {
                return content;
            }

            public String getCreated_at() {
                return created_at;
            }

            /**
             * ChildBean and ParentBean have only constructors, so their values are set once and
             * are not read through accessors of this class.
             */
            public static class ChildBean {

                private int id;
                private String name;
                private String avatar;
                private String content;
                private int pid;
                private String created_at;
                private ParentBean parent;

                /**
                 * pid is a plain int and parent a separate object; the constructor stores both as
                 * given without relating them.
                 */
                public ChildBean(int id, String name, String avatar, String content, int pid, String created_at, ParentBean parent) {
                    this.id = id;
                    this.name = name;
                    this.avatar = avatar;
                    this.content = content;
                    this.pid = pid;
                    this.created_at = created_at;
                    this.parent = parent;
                }

                public static class ParentBean {

                    private int id;
                    private String name;
                    private String avatar;

                    public ParentBean(int id, String name, String avatar) {
                        this.id = id;
                        this.name = name;
                        this.avatar = avatar;
                    }
                }
            }
        }
    }
}
