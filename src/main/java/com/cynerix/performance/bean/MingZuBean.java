/*
 * Wraps a list of name-only entries and exposes both through read-only getters.
 */
package com.cynerix.performance.bean;

import java.util.List;

public class MingZuBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
