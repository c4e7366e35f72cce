/*
 * Models one gift record as DataBean nested in DataBeanX: its own id, a user_id and gift_id, and
 * nested UserBean and GiftBean objects that each carry a name and an image string. All values are
 * fixed by the constructors, and only the names and images are exposed.
 */
package com.cynerix.performance.bean.boilingPoint;

public class GiftListBean {

    public static class DataBeanX {

        public static class DataBean {

            private int id;
            private int user_id;
            private int gift_id;
            private UserBean user;
            /**
             * Inside DataBean, the simple name GiftBean means the nested
             * GiftListBean.DataBeanX.DataBean.GiftBean, which shadows the package's top-level
             * GiftBean. It holds only id, name and thumb.
             */
            private GiftBean gift;

            public DataBean(int id, int user_id, int gift_id, UserBean user, GiftBean gift) {
                this.id = id;
                this.user_id = user_id;
                this.gift_id = gift_id;
                this.user = user;
                this.gift = gift;
            }

            /**
             * Both getters return the stored objects as given, so they are null if the constructor
             * received null.
             */
            public UserBean getUser() {
                return user;
            }

            public GiftBean getGift() {
                return gift;
            }

            public static class GiftBean {

                private int id;
                private String name;
                private String thumb;

                public GiftBean(int id, String name, String thumb) {
                    this.id = id;
                    this.name = name;
                    this.thumb = thumb;
                }

                public String getName() {
                    return name;
                }

                public String getThumb() {
                    return thumb;
                }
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
