/*
 * Holds one member skill record together with the list of MajorBean entries it carries. The outer
 * DataBean keeps major_ids as a single string next to the major list. The two are stored
 * independently, each exactly as passed to the constructor, and both classes offer getters only.
 */
package com.cynerix.performance.bean.memory;

import java.util.List;

public class MemberSkillDataBean {

    public static class DataBean {

        private int id;
        private String created_at;
        private String updated_at;
        private int user_id;
        private String major_ids;
        private String college;
        private String teaching;
        private String attachment;
        private List<MajorBean> major;

        /**
         * Fields are assigned in parameter order with no validation. id, created_at, updated_at
         * and user_id are kept but have no getter.
         */
        public DataBean(int id, String created_at, String updated_at, int user_id, String major_ids, String college, String teaching, String attachment, List<MajorBean> major) {
            this.id = id;
            this.created_at = created_at;
            this.updated_at = updated_at;
            this.user_id = user_id;
            this.major_ids = major_ids;
            this.college = college;
            this.teaching = teaching;
            this.attachment = attachment;
            this.major = major;
        }

        public String getMajor_ids() {
            return major_ids;
        }

        public String getCollege() {
            return college;
        }

        public String getTeaching() {
            return teaching;
        }

        public String getAttachment() {
            return attachment;
        }

        public List<MajorBean> getMajor() {
            return major;
        }

        /**
         * One major entry. pid and depth_name are stored with it, but only name can be read back
         * through a getter.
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
    }
}
