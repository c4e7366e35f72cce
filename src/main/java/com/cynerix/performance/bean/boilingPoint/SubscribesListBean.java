/*
 * Describes one subscription entry as DataBean nested in DataBeanX, holding ids, a type string, a
 * name, an avatar and a slogan. All seven fields are private and set only by the constructor, and
 * this class has no accessors for them.
 */
package com.cynerix.performance.bean.boilingPoint;

public class SubscribesListBean {

    public static class DataBeanX {

        public static class DataBean {

            private int id;
            private String type;
            private int relate_id;
            private int user_id;
            private String name;
            private String avatar;
            private String slogan;

            public DataBean(int id, String type, int relate_id, int user_id, String name, String avatar, String slogan) {
                this.id = id;
                this.type = type;
                this.relate_id = relate_id;
                this.user_id = user_id;
                this.name = name;
                this.avatar = avatar;
                this.slogan = slogan;
            }
        }
    }
}
