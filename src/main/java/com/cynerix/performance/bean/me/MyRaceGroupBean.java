/*
 * Models, as plain mutable objects, a nested tree: an envelope of an int code, a message and a
 * payload; the payload holds paging counters and a list of entries; each entry links a race (with
 * its settings object and item lists), a stage, a major and a group. No method computes anything:
 * getters return fields and setters store what they are given without copying, so lists and nested
 * objects stay shared with the caller. All nested types are static, so each can be built without
 * an enclosing instance. Several types declare only constructors with arguments, which rules out a
 * no-argument new for them.
 */
package com.cynerix.performance.bean.me;

import java.util.List;

/**
 * MyRaceGroupBean declares no constructor, so Java supplies a no-argument one. A fresh instance
 * starts with code 0 and null data and msg until the setters run. Nothing ties code to data, so a
 * caller reading getData() must handle null.
 */
public class MyRaceGroupBean {

    /**
     * The code is a plain int with no meaning fixed here, and comparing it against any expected
     * value is left to the caller. 0 is also what an unset instance reports, so an unset envelope
     * and one explicitly given 0 look the same.
     */
    private int code;
    /**
     * The payload object, null until setData is called. Reaching the entry list takes two
     * getData() calls, first on this envelope and then on the DataBeanX, and either may yield
     * null.
     */
    private DataBeanX data;
    /**
     * Free text carried beside the code; no method here reads, checks or formats it.
     */
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the stored reference itself, so changes made through it, for example to its entry
     * list, show up in this envelope too.
     */
    public DataBeanX getData() {
        return data;
    }

    /**
     * Replaces the payload reference without copying. Passing null is accepted and makes later
     * getData() calls return null.
     */
    public void setData(DataBeanX data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * DataBeanX pairs paging counters with one page of entries, and its counters and list are
     * independent fields. Nothing checks that the list size matches per_page or that current_page
     * lies between 1 and last_page. A caller working out whether another page exists, e.g.
     * current_page 2 against last_page 3 meaning one more page, must trust the values as set.
     */
    public static class DataBeanX {

        /**
         * The page counters default to 0 when unset, so a fresh DataBeanX reports current_page 0,
         * last_page 0 and total 0. A loop running while current_page < last_page would not run
         * even once for it.
         */
        private int current_page;
        private int total;
        private int per_page;
        private int last_page;
        /**
         * The entry list is null until setData runs, which differs from an empty list, so callers
         * iterating it must check for null first.
         */
        private List<DataBean> data;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public int getPer_page() {
            return per_page;
        }

        public void setPer_page(int per_page) {
            this.per_page = per_page;
        }

        public int getLast_page() {
            return last_page;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * Stores the given list without copying, so later adds or removals on the caller's list
         * change what getData() returns here.
         */
        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * DataBean is one entry holding a user id, order and payment fields, and links to a race,
         * stage, major and group. It keeps both id fields (race_id, major_id, group_id, stage_id)
         * and object fields (race, stage, major, group) for the same links, and no code keeps the
         * two in step. Setting race does not update race_id, and the constructor fills only the
         * object side, leaving every id field at 0.
         */
        public static class DataBean {

            /**
             * The entry's own id, set by the constructor. It is separate from race_id, the id
             * stored for the linked race, which stays 0 unless setRace_id is called.
             */
            private int id;
            private String created_at;
            private String updated_at;
            private int user_id;
            private int race_id;
            private int major_id;
            private int group_id;
            /**
             * order_sn, third_sn, refund_sn and third_refund_sn are four independent strings, all
             * null after construction. No method relates one to another or checks their format.
             */
            private String order_sn;
            /**
             * amount, status and payment are bare ints with no range check or named constants
             * here. An entry built by the constructor reports 0 for all three, so a 0 cannot be
             * told apart from a value that was actually set.
             */
            private int amount;
            private int status;
            private int payment;
            /**
             * pay_at and refund_at are typed Object, unlike the String timestamps beside them, so
             * whatever was set comes back unchanged. Callers need an instanceof check or a cast
             * before treating it as text, and null is the unset state.
             */
            private Object pay_at;
            private String third_sn;
            private String refund_sn;
            private String third_refund_sn;
            private Object refund_at;
            /**
             * A plain boolean, false after construction. The getter is named isIs_upload because
             * the usual is-prefix for boolean getters is added to a field name that already starts
             * with is.
             */
            private boolean is_upload;
            private RaceBean race;
            private MajorBean major;
            private GroupBean group;
            /**
             * Typed Object, so any value fits. getTeam_items returns it unchanged, and callers
             * must test its runtime type before use.
             */
            private Object team_items;
            private String team_name;
            /**
             * Uses SignItemsBeanX, a different class from RaceDataBean.SignItemsBean even though
             * both have the same fields. A list of one cannot be assigned to the other without
             * copying each item.
             */
            private List<SignItemsBeanX> sign_items;
            /**
             * The stage linked to this entry, set by the constructor and replaceable through
             * setStage. stage_id, declared further down, is not derived from it.
             */
            private StageBean stage;

            /**
             * This is the only constructor, so each DataBean must be created with these six
             * values. It stores the references as given and accepts null for any of race, stage,
             * major or group. All remaining fields stay at 0, null or false until their setters
             * run.
             */
            public DataBean(int id, String created_at, RaceBean race, StageBean stage,MajorBean major,GroupBean group) {
                this.id = id;
                this.created_at = created_at;
                this.race = race;
                this.stage = stage;
                this.major=major;
                this.group=group;
            }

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

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public int getRace_id() {
                return race_id;
            }

            public void setRace_id(int race_id) {
                this.race_id = race_id;
            }

            public RaceBean getRace() {
                return race;
            }

            public void setRace(RaceBean race) {
                this.race = race;
            }

            /**
             * Reads stage_id, which is declared below these accessors. Java lets methods use a
             * field declared later in the class, so the order has no effect.
             */
            public int getStage_id() {
                return stage_id;
            }

            public void setStage_id(int stage_id) {
                this.stage_id = stage_id;
            }

            public StageBean getStage() {
                return stage;
            }

            public void setStage(StageBean stage) {
                this.stage = stage;
            }

            /**
             * Set only through setStage_id. The constructor leaves it at 0 even when it is passed
             * a StageBean with a non-zero id.
             */
            private int stage_id;

            public int getMajor_id() {
                return major_id;
            }

            public void setMajor_id(int major_id) {
                this.major_id = major_id;
            }

            public MajorBean getMajor() {
                return major;
            }

            public void setMajor(MajorBean major) {
                this.major = major;
            }

            public int getGroup_id() {
                return group_id;
            }

            public void setGroup_id(int group_id) {
                this.group_id = group_id;
            }

            public GroupBean getGroup() {
                return group;
            }

            public void setGroup(GroupBean group) {
                this.group = group;
            }

            public String getTeam_name() {
                return team_name;
            }

            public void setTeam_name(String team_name) {
                this.team_name = team_name;
            }

            /**
             * Returns the Object exactly as stored, with no conversion.
             */
            public Object getTeam_items() {
                return team_items;
            }

            public void setTeam_items(Object team_items) {
                this.team_items = team_items;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getPayment() {
                return payment;
            }

            public void setPayment(int payment) {
                this.payment = payment;
            }

            public Object getPay_at() {
                return pay_at;
            }

            public void setPay_at(Object pay_at) {
                this.pay_at = pay_at;
            }

            public String getThird_sn() {
                return third_sn;
            }

            public void setThird_sn(String third_sn) {
                this.third_sn = third_sn;
            }

            public String getRefund_sn() {
                return refund_sn;
            }

            public void setRefund_sn(String refund_sn) {
                this.refund_sn = refund_sn;
            }

            public String getThird_refund_sn() {
                return third_refund_sn;
            }

            public void setThird_refund_sn(String third_refund_sn) {
                this.third_refund_sn = third_refund_sn;
            }

            public Object getRefund_at() {
                return refund_at;
            }

            public void setRefund_at(Object refund_at) {
                this.refund_at = refund_at;
            }

            public boolean isIs_upload() {
                return is_upload;
            }

            public void setIs_upload(boolean is_upload) {
                this.is_upload = is_upload;
            }

            /**
             * Returns the stored list or null. It is null after construction because the
             * constructor does not set sign_items.
             */
            public List<SignItemsBeanX> getSign_items() {
                return sign_items;
            }

            public void setSign_items(List<SignItemsBeanX> sign_items) {
                this.sign_items = sign_items;
            }

            /**
             * RaceBean holds a race record and its settings object race_data. Its only constructor
             * takes all 23 values in declaration order, so any change to that parameter list
             * breaks each call that builds one. Many neighbouring parameters share the type int or
             * String, so arguments swapped between them compile without error.
             */
            public static class RaceBean {

                private int id;
                private String created_at;
                private String updated_at;
                private int user_id;
                private String title;
                /**
                 * cate_ids is kept as one String rather than a list, and no method here splits it
                 * into separate ids.
                 */
                private String cate_ids;
                /**
                 * province_id, city_id and area_id are long, while the other ids here are int, so
                 * values beyond the int range fit in these three only. Comparing one of them with
                 * an int id widens the int to long.
                 */
                private long province_id;
                private long city_id;
                private long area_id;
                private String desc;
                private int layout;
                private String thumb;
                /**
                 * thumbs is one String beside the single thumb, and no method here splits it or
                 * checks either value.
                 */
                private String thumbs;
                private String video;
                private String content;
                private int status;
                /**
                 * is_verifyed is an int, not a boolean like is_top, so it can hold values other
                 * than 0 and 1. Callers must compare it against the number they expect rather than
                 * treat it as a flag.
                 */
                private int is_verifyed;
                private String forbidden_reason;
                private int likes;
                private int views;
                /**
                 * is_top is a boolean, hence the getter name isIs_top. listorder beside it is a
                 * plain int, and this class applies no ordering with it.
                 */
                private boolean is_top;
                private int listorder;
                /**
                 * The nested settings object. The constructor stores whatever is passed, including
                 * null, so getRace_data() may return null and callers reading its fields must
                 * check first.
                 */
                private RaceDataBean race_data;

                public RaceBean(int id, String created_at, String updated_at, int user_id, String title, String cate_ids, long province_id, long city_id, long area_id, String desc, int layout, String thumb, String thumbs, String video, String content, int status, int is_verifyed, String forbidden_reason, int likes, int views, boolean is_top, int listorder, RaceDataBean race_data) {
                    this.id = id;
                    this.created_at = created_at;
                    this.updated_at = updated_at;
                    this.user_id = user_id;
                    this.title = title;
                    this.cate_ids = cate_ids;
                    this.province_id = province_id;
                    this.city_id = city_id;
                    this.area_id = area_id;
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

                public int getUser_id() {
                    return user_id;
                }

                public void setUser_id(int user_id) {
                    this.user_id = user_id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getCate_ids() {
                    return cate_ids;
                }

                public void setCate_ids(String cate_ids) {
                    this.cate_ids = cate_ids;
                }

                public long getProvince_id() {
                    return province_id;
                }

                public void setProvince_id(long province_id) {
                    this.province_id = province_id;
                }

                public long getCity_id() {
                    return city_id;
                }

                public void setCity_id(long city_id) {
                    this.city_id = city_id;
                }

                public long getArea_id() {
                    return area_id;
                }

                public void setArea_id(long area_id) {
                    this.area_id = area_id;
                }

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public int getLayout() {
                    return layout;
                }

                public void setLayout(int layout) {
                    this.layout = layout;
                }

                public String getThumb() {
                    return thumb;
                }

                public void setThumb(String thumb) {
                    this.thumb = thumb;
                }

                public String getThumbs() {
                    return thumbs;
                }

                public void setThumbs(String thumbs) {
                    this.thumbs = thumbs;
                }

                public String getVideo() {
                    return video;
                }

                public void setVideo(String video) {
                    this.video = video;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public int getIs_verifyed() {
                    return is_verifyed;
                }

                public void setIs_verifyed(int is_verifyed) {
                    this.is_verifyed = is_verifyed;
                }

                public String getForbidden_reason() {
                    return forbidden_reason;
                }

                public void setForbidden_reason(String forbidden_reason) {
                    this.forbidden_reason = forbidden_reason;
                }

                public int getLikes() {
                    return likes;
                }

                public void setLikes(int likes) {
                    this.likes = likes;
                }

                public int getViews() {
                    return views;
                }

                public void setViews(int views) {
                    this.views = views;
                }

                public boolean isIs_top() {
                    return is_top;
                }

                public void setIs_top(boolean is_top) {
                    this.is_top = is_top;
                }

                public int getListorder() {
                    return listorder;
                }

                public void setListorder(int listorder) {
                    this.listorder = listorder;
                }

                public RaceDataBean getRace_data() {
                    return race_data;
                }

                public void setRace_data(RaceDataBean race_data) {
                    this.race_data = race_data;
                }

                /**
                 * RaceDataBean holds a race's settings as independent flags, ints and String
                 * timestamps. Its one constructor sets only id, status and is_stage, and every
                 * other field starts at false, 0 or null. An object built that way reports, for
                 * example, is_sign false and fee 0 until the matching setters run.
                 */
                public static class RaceDataBean {

                    private int id;
                    private String created_at;
                    private String updated_at;
                    private int race_id;
                    private String start_at;
                    private String end_at;
                    private int status;
                    /**
                     * is_major, is_group and is_stage are separate booleans, and no method
                     * combines them. The constructor sets is_stage, while is_major and is_group
                     * stay false unless set.
                     */
                    private boolean is_major;
                    private boolean is_group;
                    private boolean is_stage;
                    private boolean is_auto_next;
                    /**
                     * current_stage_id is an int stored independently of any StageBean, and
                     * nothing here checks that it matches a StageBean id.
                     */
                    private int current_stage_id;
                    private boolean is_current_stage_upload_work;
                    /**
                     * The current_* timestamps are Strings, so no order such as sign start before
                     * sign end is parsed or enforced. Comparing them as Strings orders them
                     * correctly only if every value uses the same fixed-width format.
                     */
                    private String current_sign_start_at;
                    private String current_sign_end_at;
                    private String current_review_start_at;
                    private String current_review_end_at;
                    private String current_publish_start_at;
                    private boolean is_scored;
                    /**
                     * scored_method, work_need_post_stage, race_flow_setting and works_order are
                     * bare ints with no constants or range checks here. 0 is both the unset value
                     * and a possible set value.
                     */
                    private int scored_method;
                    private boolean is_excellent_works;
                    private boolean is_post_works;
                    private int work_need_post_stage;
                    private String post_works_area;
                    private String post_works_address;
                    /**
                     * Typed Object, unlike the String post_works_area and post_works_address
                     * beside it. It returns whatever was stored and needs a runtime type check
                     * before use.
                     */
                    private Object post_works_end_at;
                    private boolean is_sign_need_cert;
                    private boolean is_sign;
                    private boolean is_race_flow;
                    private int race_flow_setting;
                    private boolean is_works_need_verify;
                    private int work_num;
                    private int works_order;
                    private boolean is_signer_anonymous;
                    /**
                     * fee_attr and fee are separate ints, and no method here combines them. An
                     * object from the constructor reports fee 0 whether or not it was ever set.
                     */
                    private int fee_attr;
                    private int fee;
                    /**
                     * work_attrs and sign_items are both null until set, because the constructor
                     * skips them, so callers iterating either must check for null.
                     */
                    private List<WorkAttrsBean> work_attrs;
                    private List<SignItemsBean> sign_items;

                    /**
                     * The parameter order is id, status, is_stage: two ints then a boolean.
                     * Swapping id and status compiles without complaint and stores each in the
                     * other's field.
                     */
                    public RaceDataBean(int id, int status, boolean is_stage) {
                        this.id = id;
                        this.status = status;
                        this.is_stage=is_stage;
                    }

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

                    public String getStart_at() {
                        return start_at;
                    }

                    public void setStart_at(String start_at) {
                        this.start_at = start_at;
                    }

                    public String getEnd_at() {
                        return end_at;
                    }

                    public void setEnd_at(String end_at) {
                        this.end_at = end_at;
                    }

                    public int getStatus() {
                        return status;
                    }

                    public void setStatus(int status) {
                        this.status = status;
                    }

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
                     * Returns the stored Object as is, with no conversion to a String.
                     */
                    public Object getPost_works_end_at() {
                        return post_works_end_at;
                    }

                    public void setPost_works_end_at(Object post_works_end_at) {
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

                    public List<WorkAttrsBean> getWork_attrs() {
                        return work_attrs;
                    }

                    public void setWork_attrs(List<WorkAttrsBean> work_attrs) {
                        this.work_attrs = work_attrs;
                    }

                    public List<SignItemsBean> getSign_items() {
                        return sign_items;
                    }

                    public void setSign_items(List<SignItemsBean> sign_items) {
                        this.sign_items = sign_items;
                    }

                    /**
                     * WorkAttrsBean has no constructor, so Java's default one leaves all four
                     * fields at 0 or null. Its work_num is separate from RaceDataBean's own
                     * work_num, and nothing here sums or compares the two.
                     */
                    public static class WorkAttrsBean {

                        private int work_attr;
                        private int work_attr_num;
                        private int work_num;
                        private String work_upload_intro;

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

                        public int getWork_attr_num() {
                            return work_attr_num;
                        }

                        public void setWork_attr_num(int work_attr_num) {
                            this.work_attr_num = work_attr_num;
                        }
                    }

                    /**
                     * SignItemsBean declares no constructor, so it starts with null name, options
                     * and value, false flags and attr 0. Its fields match those of SignItemsBeanX,
                     * but the two types are unrelated, so converting between them means copying
                     * each field.
                     */
                    public static class SignItemsBean {

                        private String name;
                        private boolean is_show_in_list;
                        private boolean is_required;
                        private int attr;
                        /**
                         * options is typed Object, so any value may be stored and getOptions
                         * returns it unchanged. This class makes no link between options and attr,
                         * and reading options is left to callers after a runtime type check.
                         */
                        private Object options;
                        private String value;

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

                        public Object getOptions() {
                            return options;
                        }

                        public void setOptions(Object options) {
                            this.options = options;
                        }

                        public String getValue() {
                            return value;
                        }

                        public void setValue(String value) {
                            this.value = value;
                        }
                    }
                }
            }

            /**
             * StageBean holds one stage's name, five String timestamps, flags and scoring ints.
             * Its only constructor takes all 20 values in declaration order, so adding a field
             * means extending that list and each call to it. Many neighbouring parameters share
             * the type int or String, which lets swapped arguments compile silently.
             */
            public static class StageBean {

                private int id;
                private String created_at;
                private String updated_at;
                private int race_id;
                private String name;
                /**
                 * The five timestamps are Strings, so no order between the sign, review and
                 * publish times is parsed or checked here.
                 */
                private String sign_start_at;
                private String sign_end_at;
                private String review_start_at;
                private String review_end_at;
                private String publish_start_at;
                private boolean is_resign;
                private boolean is_reupload;
                /**
                 * is_stage_scored and stage_scored_method are stored independently. The method
                 * value is kept even when the flag is false, and nothing clears it when the flag
                 * changes.
                 */
                private boolean is_stage_scored;
                private int stage_scored_method;
                /**
                 * go_to_next_stage, passed_score, score_order and signer_rate are plain ints with
                 * no range checks, so a negative signer_rate or passed_score, for example, is
                 * stored unchanged.
                 */
                private int go_to_next_stage;
                private int passed_score;
                private int score_order;
                private int signer_rate;
                private boolean is_stage_excellent_works;
                private int status;

                /**
                 * Every field is set from its own argument. Nothing is checked or copied, and null
                 * Strings are accepted.
                 */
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

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getSign_start_at() {
                    return sign_start_at;
                }

                public void setSign_start_at(String sign_start_at) {
                    this.sign_start_at = sign_start_at;
                }

                public String getSign_end_at() {
                    return sign_end_at;
                }

                public void setSign_end_at(String sign_end_at) {
                    this.sign_end_at = sign_end_at;
                }

                public String getReview_start_at() {
                    return review_start_at;
                }

                public void setReview_start_at(String review_start_at) {
                    this.review_start_at = review_start_at;
                }

                public String getReview_end_at() {
                    return review_end_at;
                }

                public void setReview_end_at(String review_end_at) {
                    this.review_end_at = review_end_at;
                }

                public String getPublish_start_at() {
                    return publish_start_at;
                }

                public void setPublish_start_at(String publish_start_at) {
                    this.publish_start_at = publish_start_at;
                }

                public boolean isIs_resign() {
                    return is_resign;
                }

                public void setIs_resign(boolean is_resign) {
                    this.is_resign = is_resign;
                }

                public boolean isIs_reupload() {
                    return is_reupload;
                }

                public void setIs_reupload(boolean is_reupload) {
                    this.is_reupload = is_reupload;
                }

                public boolean isIs_stage_scored() {
                    return is_stage_scored;
                }

                public void setIs_stage_scored(boolean is_stage_scored) {
                    this.is_stage_scored = is_stage_scored;
                }

                public int getStage_scored_method() {
                    return stage_scored_method;
                }

                public void setStage_scored_method(int stage_scored_method) {
                    this.stage_scored_method = stage_scored_method;
                }

                public int getGo_to_next_stage() {
                    return go_to_next_stage;
                }

                public void setGo_to_next_stage(int go_to_next_stage) {
                    this.go_to_next_stage = go_to_next_stage;
                }

                public int getPassed_score() {
                    return passed_score;
                }

                public void setPassed_score(int passed_score) {
                    this.passed_score = passed_score;
                }

                public int getScore_order() {
                    return score_order;
                }

                public void setScore_order(int score_order) {
                    this.score_order = score_order;
                }

                public int getSigner_rate() {
                    return signer_rate;
                }

                public void setSigner_rate(int signer_rate) {
                    this.signer_rate = signer_rate;
                }

                public boolean isIs_stage_excellent_works() {
                    return is_stage_excellent_works;
                }

                public void setIs_stage_excellent_works(boolean is_stage_excellent_works) {
                    this.is_stage_excellent_works = is_stage_excellent_works;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }
            }

            /**
             * SignItemsBeanX repeats SignItemsBean's fields but adds a four-value constructor.
             * Because that constructor exists, Java supplies no no-argument one.
             */
            public static class SignItemsBeanX {

                private String name;
                private boolean is_show_in_list;
                private boolean is_required;
                private int attr;
                /**
                 * options and value are not among the constructor's arguments, so they start null
                 * and are filled only by setOptions and setValue.
                 */
                private Object options;
                private String value;

                /**
                 * Takes name, is_show_in_list, is_required and attr. The two booleans sit next to
                 * each other, so swapping them compiles and silently exchanges the two flags.
                 */
                public SignItemsBeanX(String name, boolean is_show_in_list, boolean is_required, int attr) {
                    this.name = name;
                    this.is_show_in_list = is_show_in_list;
                    this.is_required = is_required;
                    this.attr = attr;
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

                public Object getOptions() {
                    return options;
                }

                public void setOptions(Object options) {
                    this.options = options;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }

            /**
             * MajorBean holds an id, race_id, name, pid and listorder with String timestamps. Its
             * seven-value constructor is the only way to create one, and it stores each value
             * unchecked.
             */
            public static class MajorBean {
                private int id;
                private String created_at;
                private String updated_at;
                private int race_id;
                private String name;
                /**
                 * pid is only an int. This class holds no reference to another MajorBean and
                 * resolves nothing from it, and 0 is both the unset value and a possible stored
                 * one.
                 */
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

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getPid() {
                    return pid;
                }

                public void setPid(int pid) {
                    this.pid = pid;
                }

                public int getListorder() {
                    return listorder;
                }

                public void setListorder(int listorder) {
                    this.listorder = listorder;
                }
            }
             /**
              * GroupBean holds a group's id, race_id, name, attr, age settings, pid and
              * bind_major. Its only constructor takes all twelve values in declaration order, with
              * six ints in a row from attr to pid. An argument slipped by one position among those
              * six still compiles and stores ages in the wrong fields.
              */
             public static class GroupBean {

                private int id;
                private String created_at;
                private String updated_at;
                private int race_id;
                private String name;
                private int attr;
                /**
                 * age_limit, age, age_max and age_min are independent ints. Nothing checks that
                 * age_min is at most age_max or uses age_limit to decide whether the bounds apply,
                 * so a group built with age_min 18 and age_max 12 is kept as given.
                 */
                private int age_limit;
                private int age;
                private int age_max;
                private int age_min;
                private int pid;
                /**
                 * bind_major is a String, not a MajorBean or an id list. No method parses it or
                 * checks it against MajorBean ids.
                 */
                private String bind_major;

                /**
                 * Every argument is stored as given, with no copying and no check.
                 */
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

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getAttr() {
                    return attr;
                }

                public void setAttr(int attr) {
                    this.attr = attr;
                }

                public int getAge_limit() {
                    return age_limit;
                }

                public void setAge_limit(int age_limit) {
                    this.age_limit = age_limit;
                }

                public int getAge() {
                    return age;
                }

                public void setAge(int age) {
                    this.age = age;
                }

                public int getAge_max() {
                    return age_max;
                }

                public void setAge_max(int age_max) {
                    this.age_max = age_max;
                }

                public int getAge_min() {
                    return age_min;
                }

                public void setAge_min(int age_min) {
                    this.age_min = age_min;
                }

                public int getPid() {
                    return pid;
                }

                public void setPid(int pid) {
                    this.pid = pid;
                }

                public String getBind_major() {
                    return bind_major;
                }

                public void setBind_major(String bind_major) {
                    this.bind_major = bind_major;
                }
            }
        }
    }
}
