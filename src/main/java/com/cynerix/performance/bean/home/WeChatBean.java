/*
 * Immutable set of seven string values, appid, partnerid, prepayid, timestamp, noncestr, packageX
 * and sign, fixed by the constructor and read through getters.
 */
package com.cynerix.performance.bean.home;

public class WeChatBean {

    public static class DataBean {

        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * timestamp is a String, so it is handed on exactly as received, with no numeric
         * conversion or check.
         */
        private String timestamp;
        private String noncestr;
        private String packageX;
        private String sign;

        /**
         * All seven arguments are Strings, so their order must match the parameter list exactly; a
         * swapped pair such as noncestr and sign compiles and stores each value in the wrong
         * field.
         */
        public DataBean(String appid, String partnerid, String prepayid, String timestamp, String noncestr, String packageX, String sign) {
            this.appid = appid;
            this.partnerid = partnerid;
            this.prepayid = prepayid;
            this.timestamp = timestamp;
            this.noncestr = noncestr;
            this.packageX = packageX;
            this.sign = sign;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getSign() {
            return sign;
        }
    }
}
