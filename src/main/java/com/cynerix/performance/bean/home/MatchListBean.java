/*
 * Holds one entry with id, title, mobile_img, start and end times and an enrolls count, all fixed
 * at construction since there are no setters.
 */
package com.cynerix.performance.bean.home;

public class MatchListBean {

    /**
     * Has no members of its own and only encloses DataBean.
     */
    public static class DataBeanX {

        public static class DataBean {

            private int id;
            private String title;
            private String mobile_img;
            /**
             * Times stay raw Strings with no parsing or ordering check, so an end_time earlier
             * than start_time is stored as given.
             */
            private String start_time;
            private String end_time;
            private int enrolls;

            public DataBean(int id, String title, String mobile_img, String start_time, String end_time, int enrolls) {
                this.id = id;
                this.title = title;
                this.mobile_img = mobile_img;
                this.start_time = start_time;
                this.end_time = end_time;
                this.enrolls = enrolls;
            }

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getMobile_img() {
                return mobile_img;
            }

            public String getStart_time() {
                return start_time;
            }

            public int getEnrolls() {
                return enrolls;
            }
        }
    }
}
