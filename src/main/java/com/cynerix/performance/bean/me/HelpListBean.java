/*
 * Holds one help entry: title and desc can be read, while id and cate_id are stored without
 * getters. The outer DataBeanX only encloses DataBean.
 */
package com.cynerix.performance.bean.me;

public class HelpListBean {

    public static class DataBeanX {

        public static class DataBean {

            private int id;
            private int cate_id;
            private String title;
            private String desc;

            public DataBean(int id, int cate_id, String title, String desc) {
                this.id = id;
                this.cate_id = cate_id;
                this.title = title;
                this.desc = desc;
            }

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }
        }
    }
}
