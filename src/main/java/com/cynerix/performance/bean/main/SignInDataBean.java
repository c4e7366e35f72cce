/*
 * Carries sign-in summary data: two int counters plus a list of Integer values, all set by one
 * constructor and returned unchanged by getters.
 */
package com.cynerix.performance.bean.main;

import java.util.List;

public class SignInDataBean {

    public static class DataBean {

        private int credit1;
        private int continue_sign;
        /**
         * Stored and returned by reference, so callers share and can change the same list. An
         * element that is null would throw on unboxing to int.
         */
        private List<Integer> signs;

        public DataBean(int credit1, int continue_sign, List<Integer> signs) {
            this.credit1 = credit1;
            this.continue_sign = continue_sign;
            this.signs = signs;
        }

        public int getCredit1() {
            return credit1;
        }

        public int getContinue_sign() {
            return continue_sign;
        }

        public List<Integer> getSigns() {
            return signs;
        }
    }
}
