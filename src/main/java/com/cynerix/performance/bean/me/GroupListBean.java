/*
 * Describes entries of a group list. DataBean can be fully populated by the eight-argument
 * constructor or built from an id alone, and exposes id, created_at and content through getters.
 * The outer classes only enclose it.
 */
package com.cynerix.performance.bean.me;

public class GroupListBean {

    public static class DataBeanX {

        public static class DataBean {

            private int id;
            private String created_at;
            private String updated_at;
            private int user_id;
            private String content;
            private int attr;
            private int doc_id;
            private int doc_attr;

            public DataBean(int id, String created_at, String updated_at, int user_id, String content, int attr, int doc_id, int doc_attr) {
                this.id = id;
                this.created_at = created_at;
                this.updated_at = updated_at;
                this.user_id = user_id;
                this.content = content;
                this.attr = attr;
                this.doc_id = doc_id;
                this.doc_attr = doc_attr;
            }

            /**
             * Sets only id. The strings stay null and the other ints stay 0, so for new
             * DataBean(5), getCreated_at() and getContent() both return null.
             */
            public DataBean(int id) {
                this.id = id;
            }

            public int getId() {
                return id;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
