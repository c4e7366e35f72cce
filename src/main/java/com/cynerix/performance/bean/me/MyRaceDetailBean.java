/*
 * Holds one race registration in full. DataBean ties the registration to the RaceBean, its current
 * StageBean and the chosen MajorBean and GroupBean. It also carries the filled-in SignItemsBean
 * form entries, the TeamItemsBean members, the order and payment values and the WorksBeanX
 * submissions. Each nested type receives every value in its constructor, and only
 * SignItemsBean.value can change afterwards, through setValue. Many stored fields have no getter,
 * so only part of what is stored can be read back, and lists are held as the references passed in.
 */
package com.cynerix.performance.bean.me;

import java.util.List;

public class MyRaceDetailBean {

    public static class DataBean {

        /**
         * The race, stage, major and group ids are stored next to the matching objects. race_id
         * and stage_id have their own getters beside getRace and getStage, and nothing here keeps
         * a number in step with the id inside its object.
         */
        private int id;
        private String created_at;
        private String updated_at;
        private int user_id;
        private int race_id;
        private RaceBean race;
        private int stage_id;
        private StageBean stage;
        private int major_id;
        private MajorBean major;
        private int group_id;
        private GroupBean group;
        /**
         * Each list field is kept exactly as passed, so a null list stays null and its getter
         * returns it unchanged.
         */
        private List<SignItemsBean> signItemsBeans;
        /**
         * team_name is a single String stored apart from teamItemsBean; nothing here links it to
         * the members in that list.
         */
        private String team_name;
        private List<TeamItemsBean> teamItemsBean;
        private String order_sn;
        /**
         * amount is an int here, unlike the double amounts in the income beans, and no getter
         * returns it.
         */
        private int amount;
        /**
         * status is returned raw by getStatus; this class gives its values no meaning, so callers
         * must interpret them.
         */
        private int status;
        /**
         * From payment through is_upload, the payment, refund and upload values are stored, but no
         * getter exposes them. Of the order data, only order_sn and status can be read.
         */
        private int payment;
        private String pay_at;
        private String third_sn;
        private String refund_sn;
        private String third_refund_sn;
        private String refund_at;
        private boolean is_upload;
        private List<WorksBeanX> works;

        /**
         * The constructor takes all 26 values by position, with several neighbouring parameters of
         * the same type. For example, pay_at, third_sn, refund_sn, third_refund_sn and refund_at
         * are five Strings in a row, so the compiler will not catch two of them swapped.
         */
        public DataBean(int id, String created_at, String updated_at, int user_id, int race_id, RaceBean race, int stage_id, StageBean stage, int major_id, MajorBean major, int group_id, GroupBean group, List<SignItemsBean> signItemsBeans, String team_name, List<TeamItemsBean> teamItemsBean, String order_sn, int amount, int status, int payment, String pay_at, String third_sn, String refund_sn, String third_refund_sn, String refund_at, boolean is_upload, List<WorksBeanX> works) {
            this.id = id;
            this.created_at = created_at;
            this.updated_at = updated_at;
            this.user_id = user_id;
            this.race_id = race_id;
            this.race = race;
            this.stage_id = stage_id;
            this.stage = stage;
            this.major_id = major_id;
            this.major = major;
            this.group_id = group_id;
            this.group = group;
            this.signItemsBeans = signItemsBeans;
            this.team_name = team_name;
            this.teamItemsBean = teamItemsBean;
            this.order_sn = order_sn;
            this.amount = amount;
            this.status = status;
            this.payment = payment;
            this.pay_at = pay_at;
            this.third_sn = third_sn;
            this.refund_sn = refund_sn;
            this.third_refund_sn = third_refund_sn;
            this.refund_at = refund_at;
            this.is_upload = is_upload;
            this.works = works;
        }

        public int getId() {
            return id;
        }

        public int getRace_id() {
            return race_id;
        }

        public RaceBean getRace() {
            return race;
        }

        public int getStage_id() {
            return stage_id;
        }

        public StageBean getStage() {
            return stage;
        }

        public MajorBean getMajor() {
            return major;
        }

        public GroupBean getGroup() {
            return group;
        }

        public List<SignItemsBean> getSignItemsBeans() {
            return signItemsBeans;
        }

        public String getTeam_name() {
            return team_name;
        }

        public List<TeamItemsBean> getTeamItemsBean() {
            return teamItemsBean;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public int getStatus() {
            return status;
        }

        public List<WorksBeanX> getWorks() {
            return works;
        }

        /**
         * Describes the race itself. Of its 19 fields only id, title, thumb and race_data have
         * getters, and the schedule lives in the nested RaceDataBean.
         */
        public static class RaceBean {

            private int id;
            private String created_at;
            private String updated_at;
            private int user_id;
            private String title;
            private String desc;
            private int layout;
            private String thumb;
            private String thumbs;
            private String video;
            private String content;
            private int status;
            /**
             * is_verifyed, forbidden_reason and the like, view, top and ordering values are stored
             * only; no getter returns them.
             */
            private int is_verifyed;
            private String forbidden_reason;
            private int likes;
            private int views;
            private boolean is_top;
            private int listorder;
            private RaceDataBean race_data;

            public RaceBean(int id, String created_at, String updated_at, int user_id, String title, String desc, int layout, String thumb, String thumbs, String video, String content, int status, int is_verifyed, String forbidden_reason, int likes, int views, boolean is_top, int listorder, RaceDataBean race_data) {
                this.id = id;
                this.created_at = created_at;
                this.updated_at = updated_at;
                this.user_id = user_id;
                this.title = title;
                this.desc = desc;
                this.layout = layout;
                this.thumb = thumb;
                this.thumbs = thumbs;
                this.video = video;
                this.content = content;
                this.status = status;
                this.is_verifyed = is_verifyed;
                this.forbidden_reason = forbidden_reason;
                this.likes = likes;
                this.views = views;
                this.is_top = is_top;
                this.listorder = listorder;
                this.race_data = race_data;
            }

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getThumb() {
                return thumb;
            }

            public RaceDataBean getRace_data() {
                return race_data;
            }

            /**
             * Holds the race schedule. start_at and end_at come back as raw Strings with no
             * parsing, while id, status and race_flow_setting are stored only.
             */
            public static class RaceDataBean {

                private int id;
                private int status;
                private String start_at;
                private String end_at;
                private int race_flow_setting;

                public RaceDataBean(int id, int status, String start_at, String end_at, int race_flow_setting) {
                    this.id = id;
                    this.status = status;
                    this.start_at = start_at;
                    this.end_at = end_at;
                    this.race_flow_setting = race_flow_setting;
                }

                public String getStart_at() {
                    return start_at;
                }

                public String getEnd_at() {
                    return end_at;
                }
            }
        }

        /**
         * Describes one stage, with its sign-up, review and publish times and its scoring
         * settings. Of its 20 fields only name, sign_start_at and publish_start_at can be read,
         * and all three are unparsed Strings.
         */
        public static class StageBean {

            private int id;
            private String created_at;
            private String updated_at;
            private int race_id;
            private String name;
            private String sign_start_at;
            private String sign_end_at;
            private String review_start_at;
            private String review_end_at;
            private String publish_start_at;
            private boolean is_resign;
            private boolean is_reupload;
            private boolean is_stage_scored;
            /**
             * The scoring and ranking ints and the boolean flags around them are kept as given;
             * the class attaches no meaning or range to any of them.
             */
            private int stage_scored_method;
            private int go_to_next_stage;
            private int passed_score;
            private int score_order;
            private int signer_rate;
            private boolean is_stage_excellent_works;
            private int status;

            public StageBean(int id, String created_at, String updated_at, int race_id, String name, String sign_start_at, String sign_end_at, String review_start_at, String review_end_at, String publish_start_at, boolean is_resign, boolean is_reupload, boolean is_stage_scored, int stage_scored_method, int go_to_next_stage, int passed_score, int score_order, int signer_rate, boolean is_stage_excellent_works, int status) {
                this.id = id;
                this.created_at = created_at;
                this.updated_at = updated_at;
                this.race_id = race_id;
                this.name = name;
                this.sign_start_at = sign_start_at;
                this.sign_end_at = sign_end_at;
                this.review_start_at = review_start_at;
                this.review_end_at = review_end_at;
                this.publish_start_at = publish_start_at;
                this.is_resign = is_resign;
                this.is_reupload = is_reupload;
                this.is_stage_scored = is_stage_scored;
                this.stage_scored_method = stage_scored_method;
                this.go_to_next_stage = go_to_next_stage;
                this.passed_score = passed_score;
                this.score_order = score_order;
                this.signer_rate = signer_rate;
                this.is_stage_excellent_works = is_stage_excellent_works;
                this.status = status;
            }

            public String getName() {
                return name;
            }

            public String getSign_start_at() {
                return sign_start_at;
            }

            public String getPublish_start_at() {
                return publish_start_at;
            }
        }

        /**
         * Names the chosen major. Only id and name can be read; pid and listorder are stored
         * without getters.
         */
        public static class MajorBean {

            private int id;
            private String created_at;
            private String updated_at;
            private int race_id;
            private String name;
            private int pid;
            private int listorder;

            public MajorBean(int id, String created_at, String updated_at, int race_id, String name, int pid, int listorder) {
                this.id = id;
                this.created_at = created_at;
                this.updated_at = updated_at;
                this.race_id = race_id;
                this.name = name;
                this.pid = pid;
                this.listorder = listorder;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Describes the chosen group. Only id, name and attr can be read. age_limit, age, age_max
         * and age_min are stored without checks, so nothing here enforces age_min not exceeding
         * age_max.
         */
        public static class GroupBean {

            private int id;
            private String created_at;
            private String updated_at;
            private int race_id;
            private String name;
            private int attr;
            private int age_limit;
            private int age;
            private int age_max;
            private int age_min;
            private int pid;
            /**
             * bind_major is a single String rather than a list or an id, and no getter exposes it.
             */
            private String bind_major;

            public GroupBean(int id, String created_at, String updated_at, int race_id, String name, int attr, int age_limit, int age, int age_max, int age_min, int pid, String bind_major) {
                this.id = id;
                this.created_at = created_at;
                this.updated_at = updated_at;
                this.race_id = race_id;
                this.name = name;
                this.attr = attr;
                this.age_limit = age_limit;
                this.age = age;
                this.age_max = age_max;
                this.age_min = age_min;
                this.pid = pid;
                this.bind_major = bind_major;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getAttr() {
                return attr;
            }
        }

        /**
         * One form entry, made of a name, two flags, an int attr, a list of OptionsBean and a
         * String value. value is the only field in this file with a setter, so it is the one part
         * of a DataBean that can be edited after construction; every other value stays as the
         * constructor set it.
         */
        public static class SignItemsBean {

            private String name;
            /**
             * is_show_in_list is stored without a getter. is_required is read through
             * isIs_required, a name built from the field name.
             */
            private boolean is_show_in_list;
            private boolean is_required;
            private int attr;
            /**
             * getOptionsBeans returns whatever list was passed to the constructor, including null,
             * and changes to that list show through.
             */
            private List<OptionsBean> optionsBeans;
            private String value;

            public SignItemsBean(String name, boolean is_show_in_list, boolean is_required, int attr, List<OptionsBean> optionsBeans, String value) {
                this.name = name;
                this.is_show_in_list = is_show_in_list;
                this.is_required = is_required;
                this.attr = attr;
                this.optionsBeans = optionsBeans;
                this.value = value;
            }

            public String getName() {
                return name;
            }

            public boolean isIs_required() {
                return is_required;
            }

            public int getAttr() {
                return attr;
            }

            public List<OptionsBean> getOptionsBeans() {
                return optionsBeans;
            }

            public String getValue() {
                return value;
            }

            /**
             * setValue replaces value without checking it against the options list or the
             * is_required flag, so an empty or null value is accepted.
             */
            public void setValue(String value) {
                this.value = value;
            }

            /**
             * Pairs a label with a value. Only label has a getter, so the value half of an option
             * cannot be read back through this class.
             */
            public static class OptionsBean {

                private String label;
                private String value;

                public OptionsBean(String label, String value) {
                    this.label = label;
                    this.value = value;
                }

                public String getLabel() {
                    return label;
                }
            }
        }

        /**
         * One team member, with name and id_card both held as Strings and returned as stored.
         */
        public static class TeamItemsBean {

            private String name;
            private String id_card;

            public TeamItemsBean(String name, String id_card) {
                this.name = name;
                this.id_card = id_card;
            }

            public String getName() {
                return name;
            }

            public String getId_card() {
                return id_card;
            }
        }

        /**
         * Wraps a submitted work: its own id, thumb, status and reason, plus the WorksBean that
         * holds the title. Only getWorks and getStatus read from it, so thumb and reason cannot be
         * read.
         */
        public static class WorksBeanX {

            private int id;
            private String thumb;
            private WorksBean works;
            private int status;
            private String reason;

            public WorksBeanX(int id, String thumb, WorksBean works, int status, String reason) {
                this.id = id;
                this.thumb = thumb;
                this.works = works;
                this.status = status;
                this.reason = reason;
            }

            /**
             * Returns the WorksBean passed to the constructor, which is null if null was given;
             * check it before calling getTitle.
             */
            public WorksBean getWorks() {
                return works;
            }

            public int getStatus() {
                return status;
            }

            /**
             * work_attr and description are stored, but only title is exposed.
             */
            public static class WorksBean {

                private int work_attr;
                private String title;
                private String description;

                public WorksBean(int work_attr, String title, String description) {
                    this.work_attr = work_attr;
                    this.title = title;
                    this.description = description;
                }

                public String getTitle() {
                    return title;
                }
            }
        }
    }
}
