/*
 * Carries a device's id, its name and a boolean isShow flag, all assigned once in the constructor
 * and exposed read-only; isIsShow returns the flag.
 */
package com.cynerix.performance.bean.device;

public class DeviceListBean {

    public static class DataBean {

        private int id;
        private String name;
        private boolean isShow;

        public DataBean(int id, String name, boolean isShow) {
            this.id = id;
            this.name = name;
            this.isShow = isShow;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isIsShow() {
            return isShow;
        }
    }
}
