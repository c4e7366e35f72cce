/*
 * Holds one expert's detail. DataBean carries ids, a subscription flag, a title, an image, a
 * description, a list of tag strings and a small UserBean with an id, avatar and name. All values
 * are passed to constructors and exposed read-only. user_id appears both on DataBean and inside
 * UserBean, and nothing keeps the two equal.
 */
package com.cynerix.performance.bean.expert;

import java.util.List;

public class ExpertDetailBean {

    public static class DataBean {

        private int id;
        private int user_id;
        private boolean is_subscribe;
        private String title;
        private String img;
        private String desc;
        private UserBean user;
        /**
         * getTags returns this same list object, so a caller that adds or removes tags changes
         * what every later reader sees; a null list passed in comes back as null.
         */
        private List<String> tags;

        public DataBean(int id, int user_id, boolean is_subscribe, String title, String img, String desc, UserBean user, List<String> tags) {
            this.id = id;
            this.user_id = user_id;
            this.is_subscribe = is_subscribe;
            this.title = title;
            this.img = img;
            this.desc = desc;
            this.user = user;
            this.tags = tags;
        }

        public int getId() {
            return id;
        }

        public int getUser_id() {
            return user_id;
        }

        public boolean isIs_subscribe() {
            return is_subscribe;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getDesc() {
            return desc;
        }

        public UserBean getUser() {
            return user;
        }

        public List<String> getTags() {
            return tags;
        }

        /**
         * Minimal author record set by a three-argument constructor; its user_id is separate from
         * DataBean.user_id.
         */
        public static class UserBean {

            private int user_id;
            private String avatar;
            private String name;

            public UserBean(int user_id, String avatar, String name) {
                this.user_id = user_id;
                this.avatar = avatar;
                this.name = name;
            }

            public String getName() {
                return name;
            }
        }
    }
}
