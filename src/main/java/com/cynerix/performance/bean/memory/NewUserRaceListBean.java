/*
 * Holds one race record as a value fixed at construction: DataBean takes all thirteen values in
 * its constructor and reads them back through getters, with no setters or computation.
 */
package com.cynerix.performance.bean.memory;

public class NewUserRaceListBean {

    public static class DataBeanX {

        public static class DataBean {

            private int id;
            private String created_at;
            private String updated_at;
            private int user_id;
            private String content;
            /**
             * attr and doc_attr are plain int codes; this class gives their values no meaning, so
             * interpreting them is up to the caller.
             */
            private int attr;
            private int doc_id;
            private int doc_attr;
            private String race_at;
            private String act_title;
            /**
             * bind_prize_log_id is only an int; nothing in this class resolves it to a prize
             * object.
             */
            private int bind_prize_log_id;
            private boolean is_self_add;
            private boolean is_open;

            /**
             * Parameters follow declaration order; is_self_add and is_open are adjacent booleans,
             * so swapping them still compiles.
             */
            public DataBean(int id, String created_at, String updated_at, int user_id, String content, int attr, int doc_id, int doc_attr, String race_at, String act_title, int bind_prize_log_id, boolean is_self_add, boolean is_open) {
                this.id = id;
                this.created_at = created_at;
                this.updated_at = updated_at;
                this.user_id = user_id;
                this.content = content;
                this.attr = attr;
                this.doc_id = doc_id;
                this.doc_attr = doc_attr;
                this.race_at = race_at;
                this.act_title = act_title;
                this.bind_prize_log_id = bind_prize_log_id;
                this.is_self_add = is_self_add;
                this.is_open = is_open;
            }

            public int getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public int getAttr() {
                return attr;
            }

            public String getRace_at() {
                return race_at;
            }

            public boolean isIs_self_add() {
                return is_self_add;
            }

            public boolean isIs_open() {
                return is_open;
            }
        }
    }
}
