/*
 * Models one comment message: DataBeanX holds only a nested DataBean, and the outermost class
 * encloses DataBeanX. Callers reach the name, avatar, content and reply_at strings through
 * getData() followed by that DataBean's getters. id, pid and information_id are stored but have no
 * getters.
 */
package com.cynerix.performance.bean.main;

public class MessageCommentBean {

    public static class DataBeanXX {

        public static class DataBeanX {

            private DataBean data;

            public DataBeanX(DataBean data) {
                this.data = data;
            }

            public DataBean getData() {
                return data;
            }

            public static class DataBean {

                private int id;
                /**
                 * pid is a String while id and information_id are ints, so comparing pid with
                 * another record's id needs a conversion first.
                 */
                private String pid;
                private int information_id;
                private String name;
                private String avatar;
                private String content;
                /**
                 * Kept as a raw String and returned as is by getReply_at, with no parsing or
                 * formatting.
                 */
                private String reply_at;

                public DataBean(int id, String pid, int information_id, String name, String avatar, String content, String reply_at) {
                    this.id = id;
                    this.pid = pid;
                    this.information_id = information_id;
                    this.name = name;
                    this.avatar = avatar;
                    this.content = content;
                    this.reply_at = reply_at;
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

                public String getReply_at() {
                    return reply_at;
                }
            }
        }
    }
}
