/*
 * Holds one catalog with an id, timestamps, a name, an owner user_id and a desc; only name and
 * desc have getters, and both return whatever the constructor received, null included.
 */
package com.cynerix.performance.bean.memory;

public class UserCatalogDetailBean {

    public static class DataBean {

        private int id;
        private String created_at;
        private String updated_at;
        private String name;
        private int user_id;
        private String desc;

        public DataBean(int id, String created_at, String updated_at, String name, int user_id, String desc) {
            this.id = id;
            this.created_at = created_at;
            this.updated_at = updated_at;
            this.name = name;
            this.user_id = user_id;
            this.desc = desc;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }
    }
}
