/*
 * Holds one id-and-name pair, set once by the constructor and read back through two getters, with
 * no way to change it afterwards.
 */
package com.cynerix.performance.bean.home;

public class MajorsListBean {

    public static class DataBean {

        private int id;
        private String name;

        public DataBean(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
