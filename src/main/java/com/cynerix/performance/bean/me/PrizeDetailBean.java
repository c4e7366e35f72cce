/*
 * Holds a prize result built from three parts: a SignBean with the race and its works, a
 * PrizeBean, and a string kept as honorFront. Reading a work title takes the chain
 * getSign().getWorks().get(i).getWorks().getTitle(), and any step may yield null, since no
 * constructor checks its arguments.
 */
package com.cynerix.performance.bean.me;

import java.util.List;

public class PrizeDetailBean {

    public static class DataBean {

        private SignBean sign;
        private PrizeBean prize;
        private String honorFront;

        public DataBean(SignBean sign, PrizeBean prize, String honorFront) {
            this.sign = sign;
            this.prize = prize;
            this.honorFront = honorFront;
        }

        public SignBean getSign() {
            return sign;
        }

        public PrizeBean getPrize() {
            return prize;
        }

        public String getHonorFront() {
            return honorFront;
        }

        public static class SignBean {

            private RaceBean race;
            /**
             * The list reference is kept as passed, not copied, so later additions to the caller's
             * list show up in getWorks. An empty list makes get(0) throw
             * IndexOutOfBoundsException.
             */
            private List<WorksBeanX> works;

            public SignBean(RaceBean race, List<WorksBeanX> works) {
                this.race = race;
                this.works = works;
            }

            public RaceBean getRace() {
                return race;
            }

            public List<WorksBeanX> getWorks() {
                return works;
            }

            /**
             * Keeps only the title. This type is separate from the RaceBean classes in the order
             * holders.
             */
            public static class RaceBean {

                private String title;

                public RaceBean(String title) {
                    this.title = title;
                }

                public String getTitle() {
                    return title;
                }
            }

            /**
             * Wraps one WorksBean, so each list element adds one more getWorks step before the
             * title.
             */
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

        public static class PrizeBean {

            private String name;

            public PrizeBean(String name) {
                this.name = name;
            }

            public String getName() {
                return name;
            }
        }
    }
}
