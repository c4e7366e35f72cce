/*
 * Holds one detail record built entirely through constructors. DataBean carries an id, three
 * display strings and a list of WorksBean entries, and each WorksBean carries three strings.
 * Neither class has setters, so nothing changes after construction; callers read the record
 * through getters and walk getWorks() to reach the nested entries.
 */
package com.cynerix.performance.bean.home;

import java.util.List;

public class RongDetailBean {

    public static class DataBean {

        private int id;
        private String name;
        private String desc;
        private String avatar;
        /**
         * The works list is kept by reference, so later changes to the list passed in show up
         * through getWorks().
         */
        private List<WorksBean> works;

        public DataBean(int id, String name, String desc, String avatar, List<WorksBean> works) {
            this.id = id;
            this.name = name;
            this.desc = desc;
            this.avatar = avatar;
            this.works = works;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getAvatar() {
            return avatar;
        }

        public List<WorksBean> getWorks() {
            return works;
        }

        public static class WorksBean {

            private String date;
            private String work;
            private String title;

            public WorksBean(String date, String work, String title) {
                this.date = date;
                this.work = work;
                this.title = title;
            }

            public String getWork() {
                return work;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
