/*
 * Holds one member record that pairs a string of major ids, an education level given both as
 * edu_id and as an EduBean object, an extra string, and a list of MajorBean entries. All three
 * nested classes are filled once through their constructors and offer getters only, so their
 * values cannot change afterwards.
 */
package com.cynerix.performance.bean.memory;

import java.util.List;

public class MemberWantDataBean {

    public static class DataBean {

        private int id;
        private String created_at;
        private String updated_at;
        private int user_id;
        private String major_ids;
        private int edu_id;
        private EduBean edu;
        private String extra;
        private List<MajorBean> major;

        /**
         * edu_id and edu are separate arguments stored independently. getEdu_id returns the number
         * passed here even when edu is null, and getEdu returns null in that case.
         */
        public DataBean(int id, String created_at, String updated_at, int user_id, String major_ids, int edu_id, EduBean edu, String extra, List<MajorBean> major) {
            this.id = id;
            this.created_at = created_at;
            this.updated_at = updated_at;
            this.user_id = user_id;
            this.major_ids = major_ids;
            this.edu_id = edu_id;
            this.edu = edu;
            this.extra = extra;
            this.major = major;
        }

        public String getMajor_ids() {
            return major_ids;
        }

        public int getEdu_id() {
            return edu_id;
        }

        public EduBean getEdu() {
            return edu;
        }

        public String getExtra() {
            return extra;
        }

        public List<MajorBean> getMajor() {
            return major;
        }

        /**
         * Same shape as the major entry of MemberSkillDataBean, but declared as its own type, so
         * the two are not interchangeable.
         */
        public static class MajorBean {

            private int id;
            private String created_at;
            private String updated_at;
            private String name;
            private int pid;
            private String depth_name;

            public MajorBean(int id, String created_at, String updated_at, String name, int pid, String depth_name) {
                this.id = id;
                this.created_at = created_at;
                this.updated_at = updated_at;
                this.name = name;
                this.pid = pid;
                this.depth_name = depth_name;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Education level entry. Only name is readable; desc and the timestamps are stored without
         * getters.
         */
        public static class EduBean {

            private int id;
            private String created_at;
            private String updated_at;
            private String name;
            private String desc;

            public EduBean(int id, String created_at, String updated_at, String name, String desc) {
                this.id = id;
                this.created_at = created_at;
                this.updated_at = updated_at;
                this.name = name;
                this.desc = desc;
            }

            public String getName() {
                return name;
            }
        }
    }
}
