/*
 * Holds one update record of eight values set by the constructor; code is an integer while version
 * stays a string.
 */
package com.cynerix.performance.bean.me;

public class UpdateResultBean {

    public static class DataBean {

        private int id;
        private String created_at;
        private String updated_at;
        private int code;
        private String version;
        private String desc;
        private int status;
        private String app_link;

        public DataBean(int id, String created_at, String updated_at, int code, String version, String desc, int status, String app_link) {
            this.id = id;
            this.created_at = created_at;
            this.updated_at = updated_at;
            this.code = code;
            this.version = version;
            this.desc = desc;
            this.status = status;
            this.app_link = app_link;
        }

        /**
         * Returns code as stored. Comparing it as a number, where 12 > 9, avoids string ordering,
         * in which "12" sorts before "9".
         */
        public int getCode() {
            return code;
        }
    }
}
