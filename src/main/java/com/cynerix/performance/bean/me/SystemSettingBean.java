/*
 * Holds one setting entry as id, name, attr, key_sign and value, all fixed by the constructor.
 * Only value is read back, and it is returned as the raw string.
 */
package com.cynerix.performance.bean.me;

public class SystemSettingBean {

    public static class DataBean {

        private int id;
        private String name;
        private int attr;
        private String key_sign;
        private String value;

        public DataBean(int id, String name, int attr, String key_sign, String value) {
            this.id = id;
            this.name = name;
            this.attr = attr;
            this.key_sign = key_sign;
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
