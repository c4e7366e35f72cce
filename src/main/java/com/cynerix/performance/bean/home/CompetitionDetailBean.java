/*
 * Holds one event definition together with the form it asks entrants to fill in. DataBean's
 * seventeen values are fixed at construction, but its extra_forms list holds ExtraFormsBean
 * entries whose value can be changed through setValue, and each entry's OptionsBean choices can be
 * toggled through setChecked; these two setters are the only mutable points. The same
 * ExtraFormsBean type is used by CompetitionInfoBean, so lists of form entries fit either class.
 */
package com.cynerix.performance.bean.home;

import java.util.List;

public class CompetitionDetailBean {

    public static class DataBean {

        private int id;
        private String title;
        private String pc_img;
        private int review_config_id;
        /**
         * is_open_enroll, is_need_auth and is_need_teacher are primitive booleans read through the
         * isIs_ getters, so they are never null.
         */
        private boolean is_open_enroll;
        private boolean is_need_auth;
        private boolean is_need_teacher;
        private String mobile_img;
        private String start_time;
        private String end_time;
        private int current_stage;
        private String stage_title;
        private int current_stage_status;
        private int status;
        private String review_config_zh;
        /**
         * Returned by reference from getExtra_forms, so setValue and setChecked calls on the
         * entries change this DataBean's state even though DataBean itself has no setter.
         */
        private List<ExtraFormsBean> extra_forms;
        private List<PerformsMajorsArrayBean> performs_majors_array;

        /**
         * The only constructor: extra_forms and performs_majors_array are stored as the caller's
         * own list objects, so the caller can still change them afterwards.
         */
        public DataBean(int id, String title, String pc_img, int review_config_id, boolean is_open_enroll, boolean is_need_auth, boolean is_need_teacher, String mobile_img, String start_time, String end_time, int current_stage, String stage_title, int current_stage_status, int status, String review_config_zh, List<ExtraFormsBean> extra_forms, List<PerformsMajorsArrayBean> performs_majors_array) {
            this.id = id;
            this.title = title;
            this.pc_img = pc_img;
            this.review_config_id = review_config_id;
            this.is_open_enroll = is_open_enroll;
            this.is_need_auth = is_need_auth;
            this.is_need_teacher = is_need_teacher;
            this.mobile_img = mobile_img;
            this.start_time = start_time;
            this.end_time = end_time;
            this.current_stage = current_stage;
            this.stage_title = stage_title;
            this.current_stage_status = current_stage_status;
            this.status = status;
            this.review_config_zh = review_config_zh;
            this.extra_forms = extra_forms;
            this.performs_majors_array = performs_majors_array;
        }

        public String getTitle() {
            return title;
        }

        public boolean isIs_open_enroll() {
            return is_open_enroll;
        }

        public boolean isIs_need_auth() {
            return is_need_auth;
        }

        public boolean isIs_need_teacher() {
            return is_need_teacher;
        }

        public String getMobile_img() {
            return mobile_img;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getStage_title() {
            return stage_title;
        }

        public List<ExtraFormsBean> getExtra_forms() {
            return extra_forms;
        }

        public List<PerformsMajorsArrayBean> getPerforms_majors_array() {
            return performs_majors_array;
        }

        public static class ExtraFormsBean {

            private String type;
            private String title;
            /**
             * Kept as a String rather than a boolean, so callers compare text; the class neither
             * parses it nor gives it a default.
             */
            private String is_required;
            private String value;
            private List<OptionsBean> options;

            public ExtraFormsBean(String type, String title, String is_required, String value, List<OptionsBean> options) {
                this.type = type;
                this.title = title;
                this.is_required = is_required;
                this.value = value;
                this.options = options;
            }

            public String getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getValue() {
                return value;
            }

            /**
             * Replaces the value with no check against type, is_required or options, so any
             * string, null included, is accepted.
             */
            public void setValue(String value) {
                this.value = value;
            }

            public List<OptionsBean> getOptions() {
                return options;
            }

            /**
             * The checked flags of sibling options are independent: calling setChecked(true) on
             * two options of one form leaves both true, since nothing here clears the others.
             */
            public static class OptionsBean {

                private boolean checked;
                private String option_name;

                public OptionsBean(boolean checked, String option_name) {
                    this.checked = checked;
                    this.option_name = option_name;
                }

                public boolean isChecked() {
                    return checked;
                }

                public void setChecked(boolean checked) {
                    this.checked = checked;
                }

                public String getOption_name() {
                    return option_name;
                }
            }
        }

        public static class PerformsMajorsArrayBean {

            private int id;
            private String title;

            public PerformsMajorsArrayBean(int id, String title) {
                this.id = id;
                this.title = title;
            }

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
