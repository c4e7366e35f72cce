/*
 * Models one entry of scored works as nested plain objects. A DataBean links a judges_id and a
 * sign_id to a SignBean, which holds a WorkBean with a thumbnail string, a stage id and a
 * WorksBean title and description. A DataBean also keeps a numeric score, an is_scored flag and
 * review text. All fields are fixed at construction and getters only read them. The outer classes
 * hold no state of their own.
 */
package com.cynerix.performance.bean.me;

public class JudgesWorksListBean {

    public static class DataBeanX {

        public static class DataBean {

            private int id;
            private String created_at;
            private String updated_at;
            private int judges_id;
            private int sign_id;
            private SignBean sign;
            private double score;
            private boolean is_scored;
            private String review;

            /**
             * sign_id and sign are stored independently, and nothing ties sign_id to the
             * SignBean's own id, so both must be passed consistently by the caller.
             */
            public DataBean(int id, String created_at, String updated_at, int judges_id, int sign_id, SignBean sign, double score, boolean is_scored, String review) {
                this.id = id;
                this.created_at = created_at;
                this.updated_at = updated_at;
                this.judges_id = judges_id;
                this.sign_id = sign_id;
                this.sign = sign;
                this.score = score;
                this.is_scored = is_scored;
                this.review = review;
            }

            public int getSign_id() {
                return sign_id;
            }

            public SignBean getSign() {
                return sign;
            }

            public double getScore() {
                return score;
            }

            /**
             * getScore returns the stored value whatever this flag holds, so interpreting the
             * score alongside is_scored is left to the caller.
             */
            public boolean isIs_scored() {
                return is_scored;
            }

            public String getReview() {
                return review;
            }

            public static class SignBean {

                private int id;
                private WorkBean work;

                public SignBean(int id, WorkBean work) {
                    this.id = id;
                    this.work = work;
                }

                /**
                 * Reaching a title takes getSign().getWork().getWorks().getTitle(); any link in
                 * that chain is null if the matching constructor argument was null.
                 */
                public WorkBean getWork() {
                    return work;
                }

                public static class WorkBean {

                    private int id;
                    private String thumb;
                    private int stage_id;
                    private WorksBean works;

                    public WorkBean(int id, String thumb, int stage_id, WorksBean works) {
                        this.id = id;
                        this.thumb = thumb;
                        this.stage_id = stage_id;
                        this.works = works;
                    }

                    public String getThumb() {
                        return thumb;
                    }

                    public WorksBean getWorks() {
                        return works;
                    }

                    public static class WorksBean {

                        private String title;
                        private String description;

                        public WorksBean(String title, String description) {
                            this.title = title;
                            this.description = description;
                        }

                        public String getTitle() {
                            return title;
                        }
                    }
                }
            }
        }
    }
}
