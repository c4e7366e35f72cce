/*
 * Holds a device entry as an id, a name and an integer count, all set once in the constructor and
 * read back through getters; values pass through unchecked, so a zero or negative count is kept as
 * given.
 */
package com.cynerix.performance.bean.device;

public class DeviceBindIngBean {

    public static class DataBean {

        private int id;
        private String name;
        private int count;

        public DataBean(int id, String name, int count) {
            this.id = id;
            this.name = name;
            this.count = count;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getCount() {
            return count;
        }
    }
}
