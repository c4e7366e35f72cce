/*
 * Holds an envelope of an int code, a String msg and one DataBean. The DataBean's seven fields are
 * moved in and out unchanged by its constructor, setters and getters. The outer class is built
 * empty and filled through setters, while DataBean can only be created with its all-argument
 * constructor. No value is checked, derived or copied.
 */
package com.cynerix.performance.bean.memory;

public class UserRaceInfoBean {

    private int code;
    /**
     * A single DataBean, not a list as in the paged beans; it stays null until setData runs.
     */
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        private int id;
        private String act_title;
        /**
         * act_at is a raw String, so any date handling is the caller's.
         */
        private String act_at;
        private String work_title;
        private String prize_name;
        private String honor_front;
        /**
         * is_self_add is the only boolean; by the is-prefix getter pattern its accessor becomes
         * isIs_self_add.
         */
        private boolean is_self_add;

        /**
         * Five consecutive String parameters from act_title to honor_front mean a misordered call
         * still compiles and stores text in the wrong fields.
         */
        public DataBean(int id, String act_title, String act_at, String work_title, String prize_name, String honor_front, boolean is_self_add) {
            this.id = id;
            this.act_title = act_title;
            this.act_at = act_at;
            this.work_title = work_title;
            this.prize_name = prize_name;
            this.honor_front = honor_front;
            this.is_self_add = is_self_add;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAct_title() {
            return act_title;
        }

        public void setAct_title(String act_title) {
            this.act_title = act_title;
        }

        public String getAct_at() {
            return act_at;
        }

        public void setAct_at(String act_at) {
            this.act_at = act_at;
        }

        public String getWork_title() {
            return work_title;
        }

        public void setWork_title(String work_title) {
            this.work_title = work_title;
        }

        public String getPrize_name() {
            return prize_name;
        }

        public void setPrize_name(String prize_name) {
            this.prize_name = prize_name;
        }

        public String getHonor_front() {
            return honor_front;
        }

        public void setHonor_front(String honor_front) {
            this.honor_front = honor_front;
        }

        public boolean isIs_self_add() {
            return is_self_add;
        }

        public void setIs_self_add(boolean is_self_add) {
            this.is_self_add = is_self_add;
        }
    }
}
