/*
 * Mutable data holder for a response envelope: an integer code, a message and one DataBean
 * payload. DataBean carries a flat set of settings (ids, status and method numbers, yes/no flags,
 * values kept as raw strings, fee numbers) plus two nested lists of WorkAttrsBean and
 * SignItemsBean entries, each sign item owning its own list of OptionsBean label/value pairs. No
 * method here validates, converts or derives anything; every getter returns the stored field and
 * every setter overwrites it, so all meaning of codes and flags rests with the code that fills and
 * reads these objects.
 */
package com.cynerix.performance.bean.home;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so a fresh envelope starts with code 0 and
 * null data and msg until setters fill them.
 */
public class RaceSystemBean {

    /**
     * Kept as a plain int with no range check; any value, including a negative one, is stored as
     * given.
     */
    private int code;
    /**
     * May be null; callers reading getData() must check before dereferencing, since nothing here
     * creates a default DataBean.
     */
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the same DataBean reference held here, so changes made through it are visible to
     * every holder of this envelope.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * May be null when no message was set; nothing substitutes a default string.
     */
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested class, so it can be built without an outer RaceSystemBean; its only
     * constructor takes all thirty-six fields, so there is no no-argument way to create one in
     * this class.
     */
    public static class DataBean {

        private int id;
        /**
         * Values named with _at here and below are plain strings; no parsing, time zone handling
         * or ordering is done in this class, and null is accepted.
         */
        private String created_at;
        private String updated_at;
        private int race_id;
        private int status;
        /**
         * Flags here are primitive booleans, so an absent value cannot be told apart from false
         * once stored.
         */
        private boolean is_major;
        private boolean is_group;
        private boolean is_stage;
        private boolean is_auto_next;
        private int current_stage_id;
        private boolean is_current_stage_upload_work;
        private String current_sign_start_at;
        private String current_sign_end_at;
        private String current_review_start_at;
        private String current_review_end_at;
        private String current_publish_start_at;
        private boolean is_scored;
        /**
         * Numeric selectors such as this one, status and race_flow_setting have no named constants
         * and no check restricting them, so any int is accepted.
         */
        private int scored_method;
        private boolean is_excellent_works;
        private boolean is_post_works;
        private int work_need_post_stage;
        private String post_works_area;
        private String post_works_address;
        private String post_works_end_at;
        private boolean is_sign_need_cert;
        private boolean is_sign;
        private boolean is_race_flow;
        private int race_flow_setting;
        private boolean is_works_need_verify;
        private int work_num;
        private int works_order;
        private boolean is_signer_anonymous;
        private int fee_attr;
        /**
         * fee and fee_attr are ints; no rounding, scaling or unit conversion happens in this
         * class, so fee is exactly the number passed in.
         */
        private int fee;
        /**
         * Both lists are stored by reference exactly as passed; null and empty lists are accepted,
         * and later edits to the passed list show through the getter.
         */
        private List<WorkAttrsBean> work_attrs;
        private List<SignItemsBean> sign_items;

        /**
         * Arguments bind by position in the same order as the field declarations above; many
         * neighbours share a type (runs of booleans, ints and Strings), so swapping two of them
         * still compiles and silently stores values in the wrong fields. When adding a field,
         * extend this signature and every call site in the same order.
         */
        public DataBean(int id, String created_at, String updated_at, int race_id, int status, boolean is_major, boolean is_group, boolean is_stage, boolean is_auto_next, int current_stage_id, boolean is_current_stage_upload_work, String current_sign_start_at, String current_sign_end_at, String current_review_start_at, String current_review_end_at, String current_publish_start_at, boolean is_scored, int scored_method, boolean is_excellent_works, boolean is_post_works, int work_need_post_stage, String post_works_area, String post_works_address, String post_works_end_at, boolean is_sign_need_cert, boolean is_sign, boolean is_race_flow, int race_flow_setting, boolean is_works_need_verify, int work_num, int works_order, boolean is_signer_anonymous, int fee_attr, int fee, List<WorkAttrsBean> work_attrs, List<SignItemsBean> sign_items) {
            this.id = id;
            this.created_at = created_at;
            this.updated_at = updated_at;
            this.race_id = race_id;
            this.status = status;
            this.is_major = is_major;
            this.is_group = is_group;
            this.is_stage = is_stage;
            this.is_auto_next = is_auto_next;
            this.current_stage_id = current_stage_id;
            this.is_current_stage_upload_work = is_current_stage_upload_work;
            this.current_sign_start_at = current_sign_start_at;
            this.current_sign_end_at = current_sign_end_at;
            this.current_review_start_at = current_review_start_at;
            this.current_review_end_at = current_review_end_at;
            this.current_publish_start_at = current_publish_start_at;
            this.is_scored = is_scored;
            this.scored_method = scored_method;
            this.is_excellent_works = is_excellent_works;
            this.is_post_works = is_post_works;
            this.work_need_post_stage = work_need_post_stage;
            this.post_works_area = post_works_area;
            this.post_works_address = post_works_address;
            this.post_works_end_at = post_works_end_at;
            this.is_sign_need_cert = is_sign_need_cert;
            this.is_sign = is_sign;
            this.is_race_flow = is_race_flow;
            this.race_flow_setting = race_flow_setting;
            this.is_works_need_verify = is_works_need_verify;
            this.work_num = work_num;
            this.works_order = works_order;
            this.is_signer_anonymous = is_signer_anonymous;
            this.fee_attr = fee_attr;
            this.fee = fee;
            this.work_attrs = work_attrs;
            this.sign_items = sign_items;
        }

        /**
         * Getters and setters below map one-to-one onto the fields and do no copying or checks, so
         * a setter called after construction simply replaces the constructor's value.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public int getRace_id() {
            return race_id;
        }

        public void setRace_id(int race_id) {
            this.race_id = race_id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Boolean getters are named isIs_ followed by the rest of the field name, keeping the
         * field's own is_ prefix; renaming them changes the public accessor names seen by callers.
         */
        public boolean isIs_major() {
            return is_major;
        }

        public void setIs_major(boolean is_major) {
            this.is_major = is_major;
        }

        public boolean isIs_group() {
            return is_group;
        }

        public void setIs_group(boolean is_group) {
            this.is_group = is_group;
        }

        public boolean isIs_stage() {
            return is_stage;
        }

        public void setIs_stage(boolean is_stage) {
            this.is_stage = is_stage;
        }

        public boolean isIs_auto_next() {
            return is_auto_next;
        }

        public void setIs_auto_next(boolean is_auto_next) {
            this.is_auto_next = is_auto_next;
        }

        /**
         * Holds a stage id as an int; nothing here ties it to any entry of work_attrs or
         * sign_items, so consistency between them is up to whoever fills the bean.
         */
        public int getCurrent_stage_id() {
            return current_stage_id;
        }

        public void setCurrent_stage_id(int current_stage_id) {
            this.current_stage_id = current_stage_id;
        }

        public boolean isIs_current_stage_upload_work() {
            return is_current_stage_upload_work;
        }

        public void setIs_current_stage_upload_work(boolean is_current_stage_upload_work) {
            this.is_current_stage_upload_work = is_current_stage_upload_work;
        }

        /**
         * Returns the stored string unchanged, possibly null; a start value is never checked
         * against its matching end value, so a start later than its end is kept as is.
         */
        public String getCurrent_sign_start_at() {
            return current_sign_start_at;
        }

        public void setCurrent_sign_start_at(String current_sign_start_at) {
            this.current_sign_start_at = current_sign_start_at;
        }

        public String getCurrent_sign_end_at() {
            return current_sign_end_at;
        }

        public void setCurrent_sign_end_at(String current_sign_end_at) {
            this.current_sign_end_at = current_sign_end_at;
        }

        public String getCurrent_review_start_at() {
            return current_review_start_at;
        }

        public void setCurrent_review_start_at(String current_review_start_at) {
            this.current_review_start_at = current_review_start_at;
        }

        public String getCurrent_review_end_at() {
            return current_review_end_at;
        }

        public void setCurrent_review_end_at(String current_review_end_at) {
            this.current_review_end_at = current_review_end_at;
        }

        public String getCurrent_publish_start_at() {
            return current_publish_start_at;
        }

        public void setCurrent_publish_start_at(String current_publish_start_at) {
            this.current_publish_start_at = current_publish_start_at;
        }

        public boolean isIs_scored() {
            return is_scored;
        }

        public void setIs_scored(boolean is_scored) {
            this.is_scored = is_scored;
        }

        public int getScored_method() {
            return scored_method;
        }

        public void setScored_method(int scored_method) {
            this.scored_method = scored_method;
        }

        public boolean isIs_excellent_works() {
            return is_excellent_works;
        }

        public void setIs_excellent_works(boolean is_excellent_works) {
            this.is_excellent_works = is_excellent_works;
        }

        public boolean isIs_post_works() {
            return is_post_works;
        }

        public void setIs_post_works(boolean is_post_works) {
            this.is_post_works = is_post_works;
        }

        public int getWork_need_post_stage() {
            return work_need_post_stage;
        }

        public void setWork_need_post_stage(int work_need_post_stage) {
            this.work_need_post_stage = work_need_post_stage;
        }

        public String getPost_works_area() {
            return post_works_area;
        }

        public void setPost_works_area(String post_works_area) {
            this.post_works_area = post_works_area;
        }

        public String getPost_works_address() {
            return post_works_address;
        }

        public void setPost_works_address(String post_works_address) {
            this.post_works_address = post_works_address;
        }

        /**
         * Like the other post_works fields, returned untouched and independent of is_post_works; a
         * false flag does not clear area, address or end value.
         */
        public String getPost_works_end_at() {
            return post_works_end_at;
        }

        public void setPost_works_end_at(String post_works_end_at) {
            this.post_works_end_at = post_works_end_at;
        }

        public boolean isIs_sign_need_cert() {
            return is_sign_need_cert;
        }

        public void setIs_sign_need_cert(boolean is_sign_need_cert) {
            this.is_sign_need_cert = is_sign_need_cert;
        }

        public boolean isIs_sign() {
            return is_sign;
        }

        public void setIs_sign(boolean is_sign) {
            this.is_sign = is_sign;
        }

        public boolean isIs_race_flow() {
            return is_race_flow;
        }

        public void setIs_race_flow(boolean is_race_flow) {
            this.is_race_flow = is_race_flow;
        }

        public int getRace_flow_setting() {
            return race_flow_setting;
        }

        public void setRace_flow_setting(int race_flow_setting) {
            this.race_flow_setting = race_flow_setting;
        }

        public boolean isIs_works_need_verify() {
            return is_works_need_verify;
        }

        public void setIs_works_need_verify(boolean is_works_need_verify) {
            this.is_works_need_verify = is_works_need_verify;
        }

        /**
         * DataBean's work_num is separate from the work_num inside each WorkAttrsBean; neither is
         * computed from the other or from the list size.
         */
        public int getWork_num() {
            return work_num;
        }

        public void setWork_num(int work_num) {
            this.work_num = work_num;
        }

        public int getWorks_order() {
            return works_order;
        }

        public void setWorks_order(int works_order) {
            this.works_order = works_order;
        }

        public boolean isIs_signer_anonymous() {
            return is_signer_anonymous;
        }

        public void setIs_signer_anonymous(boolean is_signer_anonymous) {
            this.is_signer_anonymous = is_signer_anonymous;
        }

        public int getFee_attr() {
            return fee_attr;
        }

        public void setFee_attr(int fee_attr) {
            this.fee_attr = fee_attr;
        }

        public int getFee() {
            return fee;
        }

        public void setFee(int fee) {
            this.fee = fee;
        }

        /**
         * Returns the live list, not a copy: adding or removing entries through it changes this
         * DataBean's contents directly.
         */
        public List<WorkAttrsBean> getWork_attrs() {
            return work_attrs;
        }

        public void setWork_attrs(List<WorkAttrsBean> work_attrs) {
            this.work_attrs = work_attrs;
        }

        /**
         * Same live-reference behaviour as getWork_attrs; returns null if null was passed to the
         * constructor or setter.
         */
        public List<SignItemsBean> getSign_items() {
            return sign_items;
        }

        public void setSign_items(List<SignItemsBean> sign_items) {
            this.sign_items = sign_items;
        }

        /**
         * One entry of the work_attrs list; its constructor takes four values and leaves isCheck
         * out.
         */
        public static class WorkAttrsBean {
            /**
             * Not set by the constructor, so every new entry starts as false and only setCheck
             * changes it.
             */
            private boolean isCheck;
            private int work_attr;
            private String work_upload_intro;
            private int work_num;
            private int work_attr_num;

            /**
             * Argument order is work_attr, intro, work_num, work_attr_num; three of the four are
             * ints, so swapping them compiles silently.
             */
            public WorkAttrsBean(int work_attr, String work_upload_intro, int work_num, int work_attr_num) {
                this.work_attr = work_attr;
                this.work_upload_intro = work_upload_intro;
                this.work_num = work_num;
                this.work_attr_num = work_attr_num;
            }

            /**
             * Getter and setter use the names isCheck and setCheck, dropping the field's is
             * prefix, unlike the isIs_ style used for DataBean's flags.
             */
            public boolean isCheck() {
                return isCheck;
            }

            public void setCheck(boolean check) {
                isCheck = check;
            }

            public int getWork_attr() {
                return work_attr;
            }

            public void setWork_attr(int work_attr) {
                this.work_attr = work_attr;
            }

            public String getWork_upload_intro() {
                return work_upload_intro;
            }

            public void setWork_upload_intro(String work_upload_intro) {
                this.work_upload_intro = work_upload_intro;
            }

            public int getWork_num() {
                return work_num;
            }

            public void setWork_num(int work_num) {
                this.work_num = work_num;
            }

            /**
             * Returned as stored; no relation to work_num is enforced, so either may be larger.
             */
            public int getWork_attr_num() {
                return work_attr_num;
            }

            public void setWork_attr_num(int work_attr_num) {
                this.work_attr_num = work_attr_num;
            }
        }

        /**
         * One entry of sign_items: a named item with two flags, an int attr selector, a single
         * string value and a list of choices.
         */
        public static class SignItemsBean {

            private String name;
            private boolean is_show_in_list;
            /**
             * Stored flag only; nothing in this class checks value against it, so a required item
             * with a null or empty value is held without error.
             */
            private boolean is_required;
            private int attr;
            /**
             * A single String; whether it must match one of the options' values is not enforced
             * here.
             */
            private String value;
            /**
             * May be null or empty; held by reference, so the list passed in and the one returned
             * by getOptions are the same object.
             */
            private List<OptionsBean> options;

            public SignItemsBean(String name, boolean is_show_in_list, boolean is_required, int attr, String value, List<OptionsBean> options) {
                this.name = name;
                this.is_show_in_list = is_show_in_list;
                this.is_required = is_required;
                this.attr = attr;
                this.value = value;
                this.options = options;
            }
            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isIs_show_in_list() {
                return is_show_in_list;
            }

            public void setIs_show_in_list(boolean is_show_in_list) {
                this.is_show_in_list = is_show_in_list;
            }

            public boolean isIs_required() {
                return is_required;
            }

            public void setIs_required(boolean is_required) {
                this.is_required = is_required;
            }

            public int getAttr() {
                return attr;
            }

            public void setAttr(int attr) {
                this.attr = attr;
            }

            public String getValue() {
                return value;
            }

            /**
             * Replaces the value outright; no lookup against options and no trimming is done.
             */
            public void setValue(String value) {
                this.value = value;
            }

            /**
             * Returns the live list; callers iterating it should handle null.
             */
            public List<OptionsBean> getOptions() {
                return options;
            }

            public void setOptions(List<OptionsBean> options) {
                this.options = options;
            }

            /**
             * Label/value pair for one choice of a sign item; both strings are stored as given,
             * and duplicates across options are allowed because nothing compares entries.
             */
            public static class OptionsBean {

                private String label;
                private String value;

                /**
                 * Only constructor; it requires both arguments but accepts null for either.
                 */
                public OptionsBean(String label, String value) {
                    this.label = label;
                    this.value = value;
                }

                public String getLabel() {
                    return label;
                }

                public void setLabel(String label) {
                    this.label = label;
                }

                /**
                 * Returns the raw value; comparing it with SignItemsBean's value is left to
                 * callers.
                 */
                public String getValue() {
                    return value;
                }

                /**
                 * Overwrites the value in place; since the options list holds references, the
                 * change is seen by every reader of that SignItemsBean.
                 */
                public void setValue(String value) {
                    this.value = value;
                }
            }
        }


    }
}
