/*
 * Holds two integer counts, comment and sys, fixed by the constructor and read back through
 * getters; the outer class only groups them.
 */
package com.cynerix.performance.bean.me;

public class MessageCountBean {

    public static class DataBean {

        private int comment;
        private int sys;

        public DataBean(int comment, int sys) {
            this.comment = comment;
            this.sys = sys;
        }

        public int getComment() {
            return comment;
        }

        public int getSys() {
            return sys;
        }
    }
}
