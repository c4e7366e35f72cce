/*
 * Holds a nested record tree. Each DataBean links an id and an honorFront string to a SignBean,
 * which holds a RaceBean and a list of WorksBeanX wrappers. Each WorksBeanX only wraps a WorksBean
 * that carries a title, so reading a work's title takes
 * sign.getWorks().get(i).getWorks().getTitle(). All values come in through constructors, and no
 * setters exist at any level.
 */
package com.cynerix.performance.bean.me;

import java.util.List;

public class MyPrizeBean {

    public static class DataBeanX {

        public static class DataBean {

            private int id;
            private SignBean sign;
            private String honorFront;

            public DataBean(int id, SignBean sign, String honorFront) {
                this.id = id;
                this.sign = sign;
                this.honorFront = honorFront;
            }

            public int getId() {
                return id;
            }

            public SignBean getSign() {
                return sign;
            }

            public String getHonorFront() {
                return honorFront;
            }

            public static class SignBean {

                private int id;
                private RaceBean race;
                /**
                 * The list is kept as the reference passed in, so later changes the caller makes
                 * to that list show through getWorks. It may also be null or empty, so check it
                 * before indexing.
                 */
                private List<WorksBeanX> works;

                public SignBean(int id, RaceBean race, List<WorksBeanX> works) {
                    this.id = id;
                    this.race = race;
                    this.works = works;
                }

                public RaceBean getRace() {
                    return race;
                }

                public List<WorksBeanX> getWorks() {
                    return works;
                }

                public static class RaceBean {

                    /**
                     * id is stored but cannot be read; only title is exposed.
                     */
                    private int id;
                    private String title;

                    public RaceBean(int id, String title) {
                        this.id = id;
                        this.title = title;
                    }

                    public String getTitle() {
                        return title;
                    }
                }

                public static class WorksBeanX {

                    private WorksBean works;

                    public WorksBeanX(WorksBean works) {
                        this.works = works;
                    }

                    public WorksBean getWorks() {
                        return works;
                    }

                    public static class WorksBean {

                        private String title;

                        public WorksBean(String title) {
                            this.title = title;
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
