/*
 * Wraps one key string, which getKey returns. No member here assigns it, so it starts null.
 */
package com.cynerix.performance.bean.login;

public class SendCodeBean {

    public static class DataBean {

        private String key;

        public String getKey() {
            return key;
        }
    }
}
