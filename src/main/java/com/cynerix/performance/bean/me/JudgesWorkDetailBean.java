/*
 * Holds one judging record in memory as a tree of plain objects. A DataBean carries an order
 * number, a score and a judged flag, along with nested MajorBean and GroupBean name holders and a
 * list of WorksBeanX entries. Each WorksBeanX wraps a WorksBean with a title, description, content
 * and an integer attribute. Every value is set once through a constructor and then only read
 * through getters, since no setters exist. The outer class has no fields or methods of its own and
 * only groups the nested types.
 */
package com.cynerix.performance.bean.me;

import java.util.List;

public class JudgesWorkDetailBean {

    /**
     * Being a static nested class, a DataBean can be built without any JudgesWorkDetailBean
     * instance; the nested types below are reached as DataBean.MajorBean, DataBean.WorksBeanX and
     * so on.
     */
    public static class DataBean {

        private int id;
        private String created_at;
        private MajorBean major;
        private int group_id;
        private GroupBean group;
        private String order_sn;
        private double score;
        private boolean is_judged;
        private List<WorksBeanX> works;

        /**
         * Stores every argument as given, including the works list reference, so later changes the
         * caller makes to that list show through getWorks; null major, group or works are accepted
         * and simply returned later.
         */
        public DataBean(int id, String created_at, MajorBean major, int group_id, GroupBean group, String order_sn, double score, boolean is_judged, List<WorksBeanX> works) {
            this.id = id;
            this.created_at = created_at;
            this.major = major;
            this.group_id = group_id;
            this.group = group;
            this.order_sn = order_sn;
            this.score = score;
            this.is_judged = is_judged;
            this.works = works;
        }

        public MajorBean getMajor() {
            return major;
        }

        public GroupBean getGroup() {
            return group;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public double getScore() {
            return score;
        }

        /**
         * Returns the stored list itself rather than a copy, so a caller that adds or removes
         * entries changes this record.
         */
        public List<WorksBeanX> getWorks() {
            return works;
        }

        /**
         * MajorBean and GroupBean have the same three fields but are separate types, so one cannot
         * be passed where the other is expected.
         */
        public static class MajorBean {

            private int id;
            private String name;
            private String depath_name;

            public MajorBean(int id, String name, String depath_name) {
                this.id = id;
                this.name = name;
                this.depath_name = depath_name;
            }

            public String getName() {
                return name;
            }
        }

        public static class GroupBean {

            private int id;
            private String name;
            private String depath_name;

            public GroupBean(int id, String name, String depath_name) {
                this.id = id;
                this.name = name;
                this.depath_name = depath_name;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Pairs its own id and creation text with one WorksBean; getWorks returns null when the
         * constructor was given null.
         */
        public static class WorksBeanX {

            private int id;
            private String created_at;
            private WorksBean works;

            public WorksBeanX(int id, String created_at, WorksBean works) {
                this.id = id;
                this.created_at = created_at;
                this.works = works;
            }

            public WorksBean getWorks() {
                return works;
            }

            /**
             * Carries the work's text fields and work_attr as a raw int; nothing here checks or
             * limits its range.
             */
            public static class WorksBean {

                private int work_attr;
                private String title;
                private String description;
                private String content;

                public WorksBean(int work_attr, String title, String description, String content) {
                    this.work_attr = work_attr;
                    this.title = title;
                    this.description = description;
                    this.content = content;
                }

                public int getWork_attr() {
                    return work_attr;
                }

                public String getTitle() {
                    return title;
                }

                public String getDescription() {
                    return description;
                }

                public String getContent() {
                    return content;
                }
            }
        }
    }
}
