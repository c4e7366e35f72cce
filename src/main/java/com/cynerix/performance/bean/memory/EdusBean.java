/*
 * Holds one immutable record of an id, a name and a description; only the id and the name can be
 * read back, through the two getters.
 */
package com.cynerix.performance.bean.memory;

public class EdusBean {

    public static class DataBean {

        private int id;
        private String name;
        private String desc;

        public DataBean(int id, String name, String desc) {
            this.id = id;
            this.name = name;
            this.desc = desc;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
