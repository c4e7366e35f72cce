/*
 * Describes entries in an expert list, each with a title, image, description, view count and a
 * list of second-level classes. DataBean holds all the state and exposes only id and img. The two
 * outer classes declare nothing and only enclose it.
 */
package com.cynerix.performance.bean.main;

import java.util.List;

public class ExpertListBean {

    public static class DataBeanX {

        public static class DataBean {

            private int id;
            private String title;
            private String img;
            private String desc;
            private int views;
            /**
             * second_class_id is a String, separate from the second_classes list, and nothing
             * checks that they agree.
             */
            private String second_class_id;
            private String created_at;
            /**
             * Stored by reference as passed, so later changes the caller makes to that list are
             * visible through this object, and a null list stays null.
             */
            private List<SecondClassesBean> second_classes;

            public DataBean(int id, String title, String img, String desc, int views, String second_class_id, String created_at, List<SecondClassesBean> second_classes) {
                this.id = id;
                this.title = title;
                this.img = img;
                this.desc = desc;
                this.views = views;
                this.second_class_id = second_class_id;
                this.created_at = created_at;
                this.second_classes = second_classes;
            }

            public int getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            /**
             * Has no getters, so its id and title can only be set through the constructor and
             * cannot be read from outside.
             */
            public static class SecondClassesBean {

                private int id;
                private String title;

                public SecondClassesBean(int id, String title) {
                    this.id = id;
                    this.title = title;
                }
            }
        }
    }
}
