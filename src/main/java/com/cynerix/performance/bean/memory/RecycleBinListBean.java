/*
 * Describes one list item with an id, timestamps, a title and a thumbnail, plus a check flag that
 * the constructor leaves out. Every other field is fixed after construction, so check is the only
 * state a caller can change, through setCheck. DataBeanX only nests DataBean.
 */
package com.cynerix.performance.bean.memory;

public class RecycleBinListBean {

    public static class DataBeanX {

        public static class DataBean {

            private int id;
            private String created_at;
            private String updated_at;
            private int user_id;
            private String title;
            private String desc;
            private int work_type;
            private String thumb;
            private String content;
            /**
             * Not a constructor parameter, so every new DataBean starts with check false until
             * setCheck is called.
             */
            private boolean check;

            public DataBean(int id, String created_at, String updated_at, int user_id, String title, String desc, int work_type, String thumb, String content) {
                this.id = id;
                this.created_at = created_at;
                this.updated_at = updated_at;
                this.user_id = user_id;
                this.title = title;
                this.desc = desc;
                this.work_type = work_type;
                this.thumb = thumb;
                this.content = content;
            }

            public int getId() {
                return id;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getTitle() {
                return title;
            }

            public String getThumb() {
                return thumb;
            }

            public boolean isCheck() {
                return check;
            }

            /**
             * Overwrites the flag with no other effect; to toggle it, a caller reads isCheck first
             * and passes the negation.
             */
            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
