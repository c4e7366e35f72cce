/*
 * Represents match entries. Each DataBean has an id, start and end times, a CurrentStageBean and
 * an ActiveBean. The CurrentStageBean holds payment and refund state and a closed flag; the
 * ActiveBean holds a title and an image path. Everything is set in constructors and read through
 * getters, with no setters, so an entry keeps its values once built. DataBeanX and the outer class
 * hold no fields of their own.
 */
package com.cynerix.performance.bean.me;

public class MyMatchBean {

    public static class DataBeanX {

        public static class DataBean {

            private int id;
            private String start_time;
            /**
             * end_time is stored but has no getter, unlike start_time.
             */
            private String end_time;
            private CurrentStageBean current_stage;
            private ActiveBean active;

            public DataBean(int id, String start_time, String end_time, CurrentStageBean current_stage, ActiveBean active) {
                this.id = id;
                this.start_time = start_time;
                this.end_time = end_time;
                this.current_stage = current_stage;
                this.active = active;
            }

            public int getId() {
                return id;
            }

            public String getStart_time() {
                return start_time;
            }

            public CurrentStageBean getCurrent_stage() {
                return current_stage;
            }

            public ActiveBean getActive() {
                return active;
            }

            public static class ActiveBean {

                private String title;
                private String mobile_img;

                public ActiveBean(String title, String mobile_img) {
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

            public static class CurrentStageBean {

                private String paid_at;
                /**
                 * refund_status has no getter, so from this stage only paid_at and the closed flag
                 * can be read.
                 */
                private String refund_status;
                /**
                 * closed is a primitive boolean, so it always holds true or false and can never be
                 * absent the way the String fields can be null.
                 */
                private boolean closed;

                public CurrentStageBean(String paid_at, String refund_status, boolean closed) {
                    this.paid_at = paid_at;
                    this.refund_status = refund_status;
                    this.closed = closed;
                }

                public String getPaid_at() {
                    return paid_at;
                }

                public boolean isClosed() {
                    return closed;
                }
            }
        }
    }
}
