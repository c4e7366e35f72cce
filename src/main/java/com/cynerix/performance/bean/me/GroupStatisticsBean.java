/*
 * Holds two counts, acts and prizes, set once by the constructor and read through getters, with no
 * setters.
 */
package com.cynerix.performance.bean.me;

public class GroupStatisticsBean {

    public static class DataBean {

        private int acts;
        private int prizes;

        public DataBean(int acts, int prizes) {
            this.acts = acts;
            this.prizes = prizes;
        }

        public int getActs() {
            return acts;
        }

        public int getPrizes() {
            return prizes;
        }
    }
}
