/*
 * Models one circle post as DataBean nested in DataBeanX, with id, title, thumb, a works_type
 * string, a support count and flag, and a nested UserBean with a name and avatar. support_count
 * and is_support have setters, so an item can reflect a support toggle in place. The other values
 * and the UserBean are fixed at construction.
 */
package com.cynerix.performance.bean.circle;

public class CircleListBean {

    public static class DataBeanX {

        public static class DataBean {

            private int id;
            private String title;
            private String thumb;
            private String works_type;
            /**
             * user_id is stored here and again inside user; the two are not compared, and this
             * outer copy has no getter.
             */
            private int user_id;
            private int support_count;
            private boolean is_support;
            private UserBean user;

            public DataBean(int id, String title, String thumb, String works_type, int user_id, int support_count, boolean is_support, UserBean user) {
                this.id = id;
                this.title = title;
                this.thumb = thumb;
                this.works_type = works_type;
                this.user_id = user_id;
                this.support_count = support_count;
                this.is_support = is_support;
                this.user = user;
            }

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getThumb() {
                return thumb;
            }

            public String getWorks_type() {
                return works_type;
            }

            public int getSupport_count() {
                return support_count;
            }

            /**
             * support_count and is_support change independently. So a toggle from false with 0
             * supports takes both setIs_support(true) and setSupport_count(1).
             */
            public void setSupport_count(int support_count) {
                this.support_count = support_count;
            }

            public boolean isIs_support() {
                return is_support;
            }

            public void setIs_support(boolean is_support) {
                this.is_support = is_support;
            }

            /**
             * Returns the stored UserBean itself, which is null when the constructor received
             * null.
             */
            public UserBean getUser() {
                return user;
            }

            public static class UserBean {

                private int user_id;
                private String name;
                private String avatar;

                public UserBean(int user_id, String name, String avatar) {
                    this.user_id = user_id;
                    this.name = name;
                    this.avatar = avatar;
                }

                public String getName() {
                    return name;
                }

                public String getAvatar() {
                    return avatar;
                }
            }
        }
    }
}
