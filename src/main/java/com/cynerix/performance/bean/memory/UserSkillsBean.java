/*
 * Holds two lists for a user, skill and want. Their element types, SkillBean and WantBean, declare
 * identical fields but stay separate classes, so one list cannot be passed where the other is
 * expected. DataBean stores both lists by reference and returns the same instances from its
 * getters.
 */
package com.cynerix.performance.bean.memory;

import java.util.List;

public class UserSkillsBean {

    public static class DataBean {

        private List<SkillBean> skill;
        private List<WantBean> want;

        /**
         * The lists are kept as given, so if a caller later modifies its list, getSkill or getWant
         * returns the changed contents; null is accepted too.
         */
        public DataBean(List<SkillBean> skill, List<WantBean> want) {
            this.skill = skill;
            this.want = want;
        }

        public List<SkillBean> getSkill() {
            return skill;
        }

        public List<WantBean> getWant() {
            return want;
        }

        public static class SkillBean {

            private int id;
            private String created_at;
            private String updated_at;
            private String name;
            /**
             * pid and depth_name are stored but have no getter; only name is readable.
             */
            private int pid;
            private String depth_name;

            public SkillBean(int id, String created_at, String updated_at, String name, int pid, String depth_name) {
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

        public static class WantBean {

            private int id;
            private String created_at;
            private String updated_at;
            private String name;
            private int pid;
            private String depth_name;

            public WantBean(int id, String created_at, String updated_at, String name, int pid, String depth_name) {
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
