/*
 * Models a detail list as a pair wrapped in DataBeanX: one ActiveBean header record and a list of
 * DataBean entries. Each nested class is filled only through its constructor and exposes some of
 * its fields through getters, so no value can change after construction. Callers read the header
 * through getActive and walk the entries through getData.
 */
package com.cynerix.performance.bean.memory;

import java.util.List;

public class JiangJunDetailListBean {

    public static class DataBeanX {

        private ActiveBean active;
        private List<DataBean> data;

        /**
         * Both references are stored as passed, with no copy. Later changes the caller makes to
         * the same list show through getData, and a null list stays null.
         */
        public DataBeanX(ActiveBean active, List<DataBean> data) {
            this.active = active;
            this.data = data;
        }

        public ActiveBean getActive() {
            return active;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One entry of the list. Of its eight fields, only the six strings have getters; id and
         * user_id are stored but cannot be read from outside.
         */
        public static class DataBean {

            private int id;
            private String avatar;
            private String content;
            private String desc;
            private String name;
            private String title;
            private String type;
            private int user_id;

            public DataBean(int id, String avatar, String content, String desc, String name, String title, String type, int user_id) {
                this.id = id;
                this.avatar = avatar;
                this.content = content;
                this.desc = desc;
                this.name = name;
                this.title = title;
                this.type = type;
                this.user_id = user_id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getContent() {
                return content;
            }

            public String getDesc() {
                return desc;
            }

            public String getName() {
                return name;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }
        }

        /**
         * Header record with thirteen fields set once. Only title, decorate and decorate_height
         * are exposed, and decorate_height returns the raw int that was passed in, which is zero
         * if the caller passed zero.
         */
        public static class ActiveBean {

            private int id;
            private String created_at;
            private String updated_at;
            private String title;
            private String describe;
            private String thumb;
            private int status;
            private String start_at;
            private String end_at;
            private String start_at_f;
            private String end_at_f;
            private String decorate;
            private int decorate_height;

            public ActiveBean(int id, String created_at, String updated_at, String title, String describe, String thumb, int status, String start_at, String end_at, String start_at_f, String end_at_f, String decorate, int decorate_height) {
                this.id = id;
                this.created_at = created_at;
                this.updated_at = updated_at;
                this.title = title;
                this.describe = describe;
                this.thumb = thumb;
                this.status = status;
                this.start_at = start_at;
                this.end_at = end_at;
                this.start_at_f = start_at_f;
                this.end_at_f = end_at_f;
                this.decorate = decorate;
                this.decorate_height = decorate_height;
            }

            public String getTitle() {
                return title;
            }

            public String getDecorate() {
                return decorate;
            }

            public int getDecorate_height() {
                return decorate_height;
            }
        }
    }
}
