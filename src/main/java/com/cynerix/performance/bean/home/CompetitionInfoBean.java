/*
 * Holds one entrant's registration record: identity fields, event and stage details, a
 * CurrentStageBean for the stage in progress, and three lists of extra proofs, activity logs and
 * form entries typed as CompetitionDetailBean.DataBean.ExtraFormsBean. DataBean takes all
 * thirty-three values in one constructor and offers only getters, but entries in
 * extraFormsBeanList can still be changed through setValue and setChecked from that shared type.
 * CurrentStageBean nests its own list of group members, and each log entry nests an ExtraBean
 * holding one int.
 */
package com.cynerix.performance.bean.home;

import java.util.List;

public class CompetitionInfoBean {

    public static class DataBean {

        private int id;
        private int active_id;
        /**
         * is_need_auth is a boolean while is_personal and is_show_score further down are ints, so
         * the three flags are checked in different ways.
         */
        private boolean is_need_auth;
        private String realname;
        private String id_card;
        private int sex;
        private String birth;
        private String local;
        private String nation;
        private String photo;
        private String phone;
        private String address;
        private String id_card_front;
        private String id_card_back;
        /**
         * major and group hold one form of each choice and major_zh and group_zh another; they
         * arrive as separate arguments and the class does not keep them in step.
         */
        private String major;
        private String group;
        private String teacher;
        private String teacher_phone;
        private String service_name;
        /**
         * student_stage_id is stored on its own and is not compared with current_stage's id or
         * stage_id; a record built with differing values keeps both.
         */
        private int student_stage_id;
        private String active_title;
        private String stage_title;
        private String start_time;
        private String end_time;
        private String mobile_img;
        private int is_personal;
        private String major_zh;
        private String group_zh;
        private int is_show_score;
        /**
         * current_stage may be null if null was passed, and getCurrent_stage then returns null.
         */
        private CurrentStageBean current_stage;
        /**
         * Each entry pairs a name, a proof string and a title; like the other two lists, it is
         * held by reference.
         */
        private List<ExtraProofsBean> extra_proofs;
        /**
         * Keeps entries in the order of the list passed in; nothing here sorts them by created_at.
         */
        private List<ActiveStudentLogsBean> active_student_logs;
        /**
         * Shares its element type with CompetitionDetailBean, so a list taken from
         * CompetitionDetailBean.DataBean.getExtra_forms() can be passed here; the list object is
         * stored, not copied, so if the same list is given to both, edits through either holder
         * are seen by both.
         */
        private List<CompetitionDetailBean.DataBean.ExtraFormsBean> extraFormsBeanList;

        /**
         * Thirty-three positional arguments with long runs of Strings, such as the thirteen from
         * birth through service_name; any two of them swapped in a call still compile and end up
         * under the wrong getters.
         */
        public DataBean(int id, int active_id, boolean is_need_auth, String realname, String id_card, int sex, String birth, String local, String nation, String photo, String phone, String address, String id_card_front, String id_card_back, String major, String group, String teacher, String teacher_phone, String service_name, int student_stage_id, String active_title, String stage_title, String start_time, String end_time, String mobile_img, int is_personal, String major_zh, String group_zh, int is_show_score, CurrentStageBean current_stage, List<ExtraProofsBean> extra_proofs, List<ActiveStudentLogsBean> active_student_logs, List<CompetitionDetailBean.DataBean.ExtraFormsBean> extraFormsBeanList) {
            this.id = id;
            this.active_id = active_id;
            this.is_need_auth = is_need_auth;
            this.realname = realname;
            this.id_card = id_card;
            this.sex = sex;
            this.birth = birth;
            this.local = local;
            this.nation = nation;
            this.photo = photo;
            this.phone = phone;
            this.address = address;
            this.id_card_front = id_card_front;
            this.id_card_back = id_card_back;
            this.major = major;
            this.group = group;
            this.teacher = teacher;
            this.teacher_phone = teacher_phone;
            this.service_name = service_name;
            this.student_stage_id = student_stage_id;
            this.active_title = active_title;
            this.stage_title = stage_title;
            this.start_time = start_time;
            this.end_time = end_time;
            this.mobile_img = mobile_img;
            this.is_personal = is_personal;
            this.major_zh = major_zh;
            this.group_zh = group_zh;
            this.is_show_score = is_show_score;
            this.current_stage = current_stage;
            this.extra_proofs = extra_proofs;
            this.active_student_logs = active_student_logs;
            this.extraFormsBeanList = extraFormsBeanList;
        }

        public int getId() {
            return id;
        }

        public int getActive_id() {
            return active_id;
        }

        public boolean isIs_need_auth() {
            return is_need_auth;
        }

        public String getRealname() {
            return realname;
        }

        public String getId_card() {
            return id_card;
        }

        public int getSex() {
            return sex;
        }

        public String getBirth() {
            return birth;
        }

        public String getLocal() {
            return local;
        }

        public String getNation() {
            return nation;
        }

        public String getPhoto() {
            return photo;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public String getId_card_front() {
            return id_card_front;
        }

        public String getId_card_back() {
            return id_card_back;
        }

        public String getMajor() {
            return major;
        }

        public String getGroup() {
            return group;
        }

        public String getTeacher() {
            return teacher;
        }

        public String getTeacher_phone() {
            return teacher_phone;
        }

        public String getService_name() {
            return service_name;
        }

        public int getStudent_stage_id() {
            return student_stage_id;
        }

        public String getActive_title() {
            return active_title;
        }

        public String getStage_title() {
            return stage_title;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getMobile_img() {
            return mobile_img;
        }

        public int getIs_personal() {
            return is_personal;
        }

        public String getMajor_zh() {
            return major_zh;
        }

        public String getGroup_zh() {
            return group_zh;
        }

        /**
         * Returns the int as stored; nothing here maps it to true or false, so callers decide
         * which numbers mean the score is shown.
         */
        public int getIs_show_score() {
            return is_show_score;
        }

        public CurrentStageBean getCurrent_stage() {
            return current_stage;
        }

        public List<ExtraProofsBean> getExtra_proofs() {
            return extra_proofs;
        }

        public List<ActiveStudentLogsBean> getActive_student_logs() {
            return active_student_logs;
        }

        /**
         * Returns the list object held in the field, so callers reach the same ExtraFormsBean
         * instances whose values setValue changes.
         */
        public List<CompetitionDetailBean.DataBean.ExtraFormsBean> getExtraFormsBeanList() {
            return extraFormsBeanList;
        }

        /**
         * One log entry whose extra field nests an ExtraBean with a single relate_id; message,
         * type and created_at are kept as raw strings.
         */
        public static class ActiveStudentLogsBean {

            private int active_student_id;
            private String message;
            private String type;
            private ExtraBean extra;
            private String created_at;

            public ActiveStudentLogsBean(int active_student_id, String message, String type, ExtraBean extra, String created_at) {
                this.active_student_id = active_student_id;
                this.message = message;
                this.type = type;
                this.extra = extra;
                this.created_at = created_at;
            }

            public String getMessage() {
                return message;
            }

            public String getType() {
                return type;
            }

            /**
             * Returns null if the log was built without extra, so a chained call such as
             * getExtra().getRelate_id() works only when that object was supplied.
             */
            public ExtraBean getExtra() {
                return extra;
            }

            public String getCreated_at() {
                return created_at;
            }

            public static class ExtraBean {

                private int relate_id;

                public ExtraBean(int relate_id) {
                    this.relate_id = relate_id;
                }

                public int getRelate_id() {
                    return relate_id;
                }
            }
        }

        public static class ExtraProofsBean {

            private String name;
            private String proof;
            private String title;

            public ExtraProofsBean(String name, String proof, String title) {
                this.name = name;
                this.proof = proof;
                this.title = title;
            }

            public String getName() {
                return name;
            }

            /**
             * getproof keeps its lowercase spelling, so calls must use that exact name.
             */
            public String getproof() {
                return proof;
            }

            public String getTitle() {
                return title;
            }
        }

        /**
         * Describes the entrant's progress in one stage; amount and score are Strings, so
         * arithmetic on them requires parsing, and closed is the only boolean, the other flags
         * being ints.
         */
        public static class CurrentStageBean {

            private int id;
            private int student_id;
            private int stage_id;
            /**
             * Kept as text, so an amount passed as a string stays that exact string; no rounding
             * or numeric validation happens here.
             */
            private String amount;
            private String paid_at;
            private boolean closed;
            private String refund_status;
            private String works;
            private String works_title;
            private String score;
            private String judgeses;
            /**
             * is_first_stage, is_open_group_member_add, is_pass and is_modify are ints with no
             * range enforced, so any number passed in is kept.
             */
            private int is_first_stage;
            private int is_open_group_member_add;
            private int is_pass;
            private int is_modify;
            private String team_name;
            /**
             * Stored as given and returned by getGroup_members as that same list, so members added
             * through the returned list become part of this stage; the code sets no limit on its
             * size.
             */
            private List<GroupMembersBean> group_members;

            public CurrentStageBean(int id, int student_id, int stage_id, String amount, String paid_at, boolean closed, String refund_status, String works, String works_title, String score, String judgeses, int is_first_stage, int is_open_group_member_add, int is_pass, int is_modify, String team_name, List<GroupMembersBean> group_members) {
                this.id = id;
                this.student_id = student_id;
                this.stage_id = stage_id;
                this.amount = amount;
                this.paid_at = paid_at;
                this.closed = closed;
                this.refund_status = refund_status;
                this.works = works;
                this.works_title = works_title;
                this.score = score;
                this.judgeses = judgeses;
                this.is_first_stage = is_first_stage;
                this.is_open_group_member_add = is_open_group_member_add;
                this.is_pass = is_pass;
                this.is_modify = is_modify;
                this.team_name = team_name;
                this.group_members = group_members;
            }

            public int getId() {
                return id;
            }

            public String getAmount() {
                return amount;
            }

            public String getPaid_at() {
                return paid_at;
            }

            public boolean isClosed() {
                return closed;
            }

            public String getWorks() {
                return works;
            }

            public int getIs_first_stage() {
                return is_first_stage;
            }

            public String getTeam_name() {
                return team_name;
            }

            public List<GroupMembersBean> getGroup_members() {
                return group_members;
            }

            /**
             * Each member is just an id_card and name pair fixed at construction; duplicates in
             * the list are not detected.
             */
            public static class GroupMembersBean {

                private String id_card;
                private String name;

                public GroupMembersBean(String id_card, String name) {
                    this.id_card = id_card;
                    this.name = name;
                }

                public String getId_card() {
                    return id_card;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
