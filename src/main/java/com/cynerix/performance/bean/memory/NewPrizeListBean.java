package com.cynerix.performance.bean.memory;

/**
 * Holds one prize entry as a value fixed at construction: DataBean receives all eight values in
 * its constructor and returns them only through getters, with no setters or logic.
 */
public class NewPrizeListBean {

    public static class DataBeanX {

        /**
         * Nested two static levels deep, so callers reach it as
         * NewPrizeListBean.DataBeanX.DataBean; neither outer class holds fields.
         */
        public static class DataBean {

            private int id;
            private String act_title;
            /**
             * act_at is kept as a raw string; no date parsing happens here.
             */
            private String act_at;
            private String work_title;
            private String prize_name;
            private String honor_front;
            private boolean is_self_add;
            private boolean is_open;

            public DataBean(int id, String act_title, String act_at, String work_title, String prize_name, String honor_front, boolean is_self_add, boolean is_open) {
                this.id = id;
                this.act_title = act_title;
                this.act_at = act_at;
                this.work_title = work_title;
                this.prize_name = prize_name;
                this.honor_front = honor_front;
                this.is_self_add = is_self_add;
                this.is_open = is_open;
            }

            public int getId() {
                return id;
            }

            public String getAct_title() {
                return act_title;
            }

            public String getAct_at() {
                return act_at;
            }

            public String getWork_title() {
                return work_title;
            }

            public String getHonor_front() {
                return honor_front;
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
