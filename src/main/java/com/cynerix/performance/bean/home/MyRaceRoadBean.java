/*
 * Holds one record of nine values (id, two timestamps, user_id, race_id, stage_id, attr, content
 * and reason), fixed at construction; only created_at, attr and content can be read back.
 */
package com.cynerix.performance.bean.home;

public class MyRaceRoadBean {

    public static class DataBeanX {

        public static class DataBean {

            private int id;
            private String created_at;
            private String updated_at;
            private int user_id;
            private int race_id;
            private int stage_id;
            private int attr;
            private String content;
            private String reason;

            /**
             * Five parameters are ints, and user_id, race_id and stage_id sit next to each other,
             * so swapping them compiles without warning.
             */
            public DataBean(int id, String created_at, String updated_at, int user_id, int race_id, int stage_id, int attr, String content, String reason) {
                this.id = id;
                this.created_at = created_at;
                this.updated_at = updated_at;
                this.user_id = user_id;
                this.race_id = race_id;
                this.stage_id = stage_id;
                this.attr = attr;
                this.content = content;
                this.reason = reason;
            }

            public String getCreated_at() {
                return created_at;
            }

            /**
             * Returned as the raw int; the class names no values for it, so its meaning is left to
             * callers.
             */
            public int getAttr() {
                return attr;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
