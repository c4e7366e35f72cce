/*
 * Holds a tag with an id, a name and a depth_name, fixed at construction; only id and depth_name
 * have getters.
 */
package com.cynerix.performance.bean.memory;

public class SendWorkTagBean {

    public static class DataBean {

        private int id;
        private String name;
        private String depth_name;

        public DataBean(int id, String name, String depth_name) {
            this.id = id;
            this.name = name;
            this.depth_name = depth_name;
        }

        public int getId() {
            return id;
        }

        public String getDepth_name() {
            return depth_name;
        }
    }
}
