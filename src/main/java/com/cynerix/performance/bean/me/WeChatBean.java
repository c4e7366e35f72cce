/*
 * Holds six string values set once in the constructor and returned unchanged by their getters, so
 * an instance reports exactly what it was built with.
 */
package com.cynerix.performance.bean.me;

public class WeChatBean {

    public static class DataBean {

        private String prepayId;
        private String partnerId;
        /**
         * timeStamp is kept as a String, so no numeric conversion or range check happens here;
         * whatever format is passed in comes back as is.
         */
        private String timeStamp;
        private String nonceStr;
        private String packageX;
        private String sign;

        public DataBean(String prepayId, String partnerId, String timeStamp, String nonceStr, String packageX, String sign) {
            this.prepayId = prepayId;
            this.partnerId = partnerId;
            this.timeStamp = timeStamp;
            this.nonceStr = nonceStr;
            this.packageX = packageX;
            this.sign = sign;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getSign() {
            return sign;
        }
    }
}
