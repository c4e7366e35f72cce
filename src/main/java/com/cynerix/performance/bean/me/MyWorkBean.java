/*
 * Declares only empty nesting classes; DataBean has no fields or methods.
 */
package com.cynerix.performance.bean.me;

public class MyWorkBean {

    public static class DataBeanX {

        public static class DataBean {
        }
    }
}
