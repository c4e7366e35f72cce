/*
 * Describes one certificate entry: a DataBean with an id, active_id, prize_id and major_zh and
 * group_zh text, linked to an ActiveBean holding a title and a mobile_img string. Everything is
 * set in the constructors and only read afterwards.
 */
package com.cynerix.performance.bean.me;

public class MyCertificateBean {

    public static class DataBeanX {

        public static class DataBean {

            private int id;
            private int active_id;
            private int prize_id;
            private String major_zh;
            private String group_zh;
            private ActiveBean active;

            /**
             * active_id and the ActiveBean's own id are stored separately and not checked against
             * each other; active may also be null, in which case getActive returns null.
             */
            public DataBean(int id, int active_id, int prize_id, String major_zh, String group_zh, ActiveBean active) {
                this.id = id;
                this.active_id = active_id;
                this.prize_id = prize_id;
                this.major_zh = major_zh;
                this.group_zh = group_zh;
                this.active = active;
            }

            public ActiveBean getActive() {
                return active;
            }

            public static class ActiveBean {

                private int id;
                private String title;
                private String mobile_img;

                public ActiveBean(int id, String title, String mobile_img) {
                    this.id = id;
                    this.title = title;
                    this.mobile_img = mobile_img;
                }

                public String getTitle() {
                    return title;
                }

                public String getMobile_img() {
                    return mobile_img;
                }
            }
        }
    }
}
