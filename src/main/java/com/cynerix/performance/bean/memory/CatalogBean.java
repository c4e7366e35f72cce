/*
 * Holds a list of entries with an is_me flag. Each ListBean entry carries id, name, desc, user_id
 * and a check flag that the constructor leaves false and setCheck changes, so selection state
 * lives on the entries themselves.
 */
package com.cynerix.performance.bean.memory;

import java.util.List;

public class CatalogBean {

    public static class DataBean {

        private boolean is_me;
        /**
         * Kept as the caller's reference, not copied, so toggling check on an entry taken from
         * getList changes the same object held here.
         */
        private List<ListBean> list;

        public DataBean(boolean is_me, List<ListBean> list) {
            this.is_me = is_me;
            this.list = list;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int id;
            private String name;
            private String desc;
            private int user_id;
            private boolean check;

            public ListBean(int id, String name, String desc, int user_id) {
                this.id = id;
                this.name = name;
                this.desc = desc;
                this.user_id = user_id;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getDesc() {
                return desc;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
