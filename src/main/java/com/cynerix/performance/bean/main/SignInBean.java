/*
 * Holds a single int count, num, set by the constructor and returned by getNum.
 */
package com.cynerix.performance.bean.main;

public class SignInBean {

    public static class DataBean {

        private int num;

        public DataBean(int num) {
            this.num = num;
        }

        public int getNum() {
            return num;
        }
    }
}
