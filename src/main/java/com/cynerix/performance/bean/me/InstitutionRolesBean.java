/*
 * Combines an is_auth flag with four role records: player, teacher, expert and site. Each role
 * holds an int status and a refuse_reason string. DataBean owns all five values and returns each
 * role object exactly as the constructor received it.
 */
package com.cynerix.performance.bean.me;

public class InstitutionRolesBean {

    public static class DataBean {

        private boolean is_auth;
        private PlayerBean player;
        private TeacherBean teacher;
        private ExpertBean expert;
        private SiteBean site;

        public DataBean(boolean is_auth, PlayerBean player, TeacherBean teacher, ExpertBean expert, SiteBean site) {
            this.is_auth = is_auth;
            this.player = player;
            this.teacher = teacher;
            this.expert = expert;
            this.site = site;
        }

        public boolean isIs_auth() {
            return is_auth;
        }

        /**
         * Returns null if the constructor got null, so getPlayer().getStatus() would then throw a
         * NullPointerException. The same holds for the other three role getters.
         */
        public PlayerBean getPlayer() {
            return player;
        }

        public TeacherBean getTeacher() {
            return teacher;
        }

        public ExpertBean getExpert() {
            return expert;
        }

        public SiteBean getSite() {
            return site;
        }

        /**
         * PlayerBean, TeacherBean, ExpertBean and SiteBean have identical fields and methods but
         * share no supertype, so code that treats all four alike has to handle each type
         * separately.
         */
        public static class PlayerBean {

            private int status;
            private String refuse_reason;

            public PlayerBean(int status, String refuse_reason) {
                this.status = status;
                this.refuse_reason = refuse_reason;
            }

            public int getStatus() {
                return status;
            }

            public String getRefuse_reason() {
                return refuse_reason;
            }
        }

        public static class TeacherBean {

            private int status;
            private String refuse_reason;

            public TeacherBean(int status, String refuse_reason) {
                this.status = status;
                this.refuse_reason = refuse_reason;
            }

            public int getStatus() {
                return status;
            }

            public String getRefuse_reason() {
                return refuse_reason;
            }
        }

        public static class ExpertBean {

            private int status;
            private String refuse_reason;

            public ExpertBean(int status, String refuse_reason) {
                this.status = status;
                this.refuse_reason = refuse_reason;
            }

            public int getStatus() {
                return status;
            }

            public String getRefuse_reason() {
                return refuse_reason;
            }
        }

        public static class SiteBean {

            private int status;
            private String refuse_reason;

            public SiteBean(int status, String refuse_reason) {
                this.status = status;
                this.refuse_reason = refuse_reason;
            }

            public int getStatus() {
                return status;
            }

            public String getRefuse_reason() {
                return refuse_reason;
            }
        }
    }
}
