/*
 * Models one message: DataBeanX wraps an inner DataBean payload together with several timestamp
 * strings, and the outermost class only encloses it. Reading a message goes getData() first, then
 * getContent() or getActive_title() on the result. Both constructors copy their arguments straight
 * into fields with no checks.
 */
package com.cynerix.performance.bean.main;

public class MessageBean {

    public static class DataBeanXX {

        public static class DataBeanX {

            /**
             * May be null if the constructor received null. getData then returns null, and calling
             * getContent on it would throw a NullPointerException.
             */
            private DataBean data;
            private String read_at;
            private String created_at;
            private String updated_at;
            /**
             * created_time is the only timestamp with a getter. read_at, created_at and updated_at
             * are stored but cannot be read from outside.
             */
            private String created_time;

            public DataBeanX(DataBean data, String read_at, String created_at, String updated_at, String created_time) {
                this.data = data;
                this.read_at = read_at;
                this.created_at = created_at;
                this.updated_at = updated_at;
                this.created_time = created_time;
            }

            public DataBean getData() {
                return data;
            }

            public String getCreated_time() {
                return created_time;
            }

            /**
             * Only content and active_title can be read. The three int ids are kept without
             * getters.
             */
            public static class DataBean {

                private int active_student_stage_id;
                private String content;
                private int user_id;
                private int active_id;
                private String active_title;

                public DataBean(int active_student_stage_id, String content, int user_id, int active_id, String active_title) {
                    this.active_student_stage_id = active_student_stage_id;
                    this.content = content;
                    this.user_id = user_id;
                    this.active_id = active_id;
                    this.active_title = active_title;
                }

                public String getContent() {
                    return content;
                }

                public String getActive_title() {
                    return active_title;
                }
            }
        }
    }
}
