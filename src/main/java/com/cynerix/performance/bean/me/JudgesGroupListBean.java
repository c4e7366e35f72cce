/*
 * Describes judge group assignments. Each DataBean links a race, a group and a major record with
 * an int left count. Callers read the nested objects through getters and then their own getters:
 * the race thumb, the group id and name, and the major name. The outer class only encloses
 * DataBean.
 */
package com.cynerix.performance.bean.me;

public class JudgesGroupListBean {

    public static class DataBeanX {

        public static class DataBean {

            /**
             * Stored without a getter, so the entry's own id cannot be read from outside.
             */
            private int id;
            private RaceBean race;
            private GroupBean group;
            private MajorBean major;
            private int left;

            public DataBean(int id, RaceBean race, GroupBean group, MajorBean major, int left) {
                this.id = id;
                this.race = race;
                this.group = group;
                this.major = major;
                this.left = left;
            }

            public RaceBean getRace() {
                return race;
            }

            public GroupBean getGroup() {
                return group;
            }

            public MajorBean getMajor() {
                return major;
            }

            public int getLeft() {
                return left;
            }

            /**
             * Has the same fields as JudgesRaceListBean's RaceBean but is a separate type. Only
             * thumb can be read here; id and title cannot.
             */
            public static class RaceBean {

                private int id;
                private String title;
                private String thumb;

                public RaceBean(int id, String title, String thumb) {
                    this.id = id;
                    this.title = title;
                    this.thumb = thumb;
                }

                public String getThumb() {
                    return thumb;
                }
            }

            /**
             * Unlike MajorBean, this class exposes its id as well as its name.
             */
            public static class GroupBean {

                private int id;
                private String name;

                public GroupBean(int id, String name) {
                    this.id = id;
                    this.name = name;
                }

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }

            public static class MajorBean {

                private int id;
                private String name;

                public MajorBean(int id, String name) {
                    this.id = id;
                    this.name = name;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
