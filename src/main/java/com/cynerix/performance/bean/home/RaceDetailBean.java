/*
 * Holds one race-detail response as a tree of plain mutable objects. The outer object carries an
 * int code, a String msg and a DataBean. DataBean carries per-user flags plus a RaceBean and a
 * RaceDataBean. RaceDataBean holds a CurrentStageBean and lists of RaceStageBean, WorkAttrsBean
 * and SignItemsBean, and each SignItemsBean holds OptionsBean entries. No method computes,
 * validates or converts anything: each getter returns its field, and each setter or constructor
 * stores its argument as given. Any object reference or list in the tree may be null, so readers
 * must check each link they walk.
 */
package com.cynerix.performance.bean.home;

import java.util.List;

/**
 * Declares no constructor, so Java supplies the implicit no-argument one. A fresh instance has
 * code 0 and null data and msg until the setters run. This differs from every nested class below,
 * which has only an all-fields constructor and no no-argument one.
 */
public class RaceDetailBean {

    /**
     * A plain int with no allowed range enforced here. It is not checked against data or msg, so a
     * caller decides on its own what a given code means before trusting data.
     */
    private int code;
    /**
     * Starts as null on a default-constructed outer object. Code such as getData().getRace()
     * throws NullPointerException unless data has been set first.
     */
    private DataBean data;
    /**
     * Stored as given; it may be null or empty, and nothing here derives it from code.
     */
    private String msg;

    public int getCode() {
        return code;
    }

    /**
     * The outer setters accept any value, including zero or null, and keep no history. A second
     * call simply overwrites the first.
     */
    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the same DataBean instance that was stored, not a copy, so changes made through the
     * returned object are visible to every other holder of this outer object.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole DataBean reference. Objects still held by earlier callers stay unchanged
     * and become detached from this response.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * May return null on a default-constructed instance, since msg is never given a fallback
     * string.
     */
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Per-request payload for one race, mixing the viewing user's flags with the race record and
     * its configuration. Its only constructor takes all seven fields, so there is no way to create
     * a partly filled instance except by passing defaults explicitly.
     */
    public static class DataBean {

        /**
         * A boolean flag stored and returned as is. No other field here is derived from it or
         * updated alongside it.
         */
        private boolean has_prepay_order;
        /**
         * Unlike its sibling flags, this one is an int rather than a boolean, so callers must
         * compare it numerically. Any int, including negatives, is accepted.
         */
        private int is_auth;
        private boolean is_collect;
        private boolean is_like;
        /**
         * Independent of RaceDataBean.is_sign further down. The two flags share a name, but no
         * code keeps them in step, and setting one leaves the other unchanged.
         */
        private boolean is_sign;
        /**
         * The race record itself; it may be null, and replacing it does not touch race_data.
         */
        private RaceBean race;
        /**
         * Stage, scoring, fee and sign-up configuration for the race. It is a separate object from
         * race, and no code checks that its race_id matches race.id.
         */
        private RaceDataBean race_data;

        /**
         * The parameter order is boolean, int, boolean, boolean, boolean, then the two objects.
         * Swapping two adjacent boolean arguments, such as is_collect and is_like, compiles
         * without error and silently stores the values in the wrong fields.
         */
        public DataBean(boolean has_prepay_order, int is_auth, boolean is_collect, boolean is_like, boolean is_sign, RaceBean race, RaceDataBean race_data) {
            this.has_prepay_order = has_prepay_order;
            this.is_auth = is_auth;
            this.is_collect = is_collect;
            this.is_like = is_like;
            this.is_sign = is_sign;
            this.race = race;
            this.race_data = race_data;
        }

        /**
         * Boolean getters prefix "is" to the field name exactly as it stands, which gives names
         * like isHas_prepay_order and isIs_collect. Renaming a field without renaming its accessor
         * pair breaks any code that relies on that naming pattern.
         */
        public boolean isHas_prepay_order() {
            return has_prepay_order;
        }

        public void setHas_prepay_order(boolean has_prepay_order) {
            this.has_prepay_order = has_prepay_order;
        }

        /**
         * Returns the raw int; no mapping to a boolean takes place, so a value of 2 is returned as
         * 2.
         */
        public int getIs_auth() {
            return is_auth;
        }

        public void setIs_auth(int is_auth) {
            this.is_auth = is_auth;
        }

        public boolean isIs_collect() {
            return is_collect;
        }

        public void setIs_collect(boolean is_collect) {
            this.is_collect = is_collect;
        }

        public boolean isIs_like() {
            return is_like;
        }

        public void setIs_like(boolean is_like) {
            this.is_like = is_like;
        }

        public boolean isIs_sign() {
            return is_sign;
        }

        public void setIs_sign(boolean is_sign) {
            this.is_sign = is_sign;
        }

        public RaceBean getRace() {
            return race;
        }

        /**
         * Stores the reference only. Later changes made through the passed RaceBean show up here
         * as well, because both names point to the same object.
         */
        public void setRace(RaceBean race) {
            this.race = race;
        }

        /**
         * Can return null if the constructor or setter received null. Callers reaching
         * current_stage or the lists must check this first.
         */
        public RaceDataBean getRace_data() {
            return race_data;
        }

        public void setRace_data(RaceDataBean race_data) {
            this.race_data = race_data;
        }

        /**
         * Descriptive record of one race, with identifiers, text, media references, counters and a
         * time window. Its one constructor takes all fields in declaration order, and every field
         * also has a setter, so an instance can be changed freely after it is built.
         */
        public static class RaceBean {

            /**
             * An int identifier. RaceDataBean.race_id and each stage's race_id are separate ints,
             * and nothing here ties them to this value.
             */
            private int id;
            /**
             * Timestamps here are plain Strings. Nothing in this class parses them, checks their
             * format, or checks that updated_at is not earlier than created_at.
             */
            private String created_at;
            private String updated_at;
            /**
             * An int owner identifier, stored as given without any lookup.
             */
            private int user_id;
            private String title;
            /**
             * A single String despite the plural name. Nothing in this class splits it into
             * separate ids or validates its contents.
             */
            private String cate_ids;
            /**
             * The three region identifiers are long, while the other ids in this tree are int.
             * Mixing them in arithmetic or comparisons widens the int side, and narrowing a long
             * back to int can lose high bits.
             */
            private long province_id;
            private long city_id;
            private long area_id;
            /**
             * Free text stored as given; it may be null or empty.
             */
            private String desc;
            /**
             * An int selector with no range check. The accepted values are decided outside this
             * class.
             */
            private int layout;
            /**
             * thumb is a single String, and thumbs is another single String. This class keeps them
             * separate and does not derive one from the other.
             */
            private String thumb;
            private String thumbs;
            /**
             * A single String reference for a video, stored without validation.
             */
            private String video;
            /**
             * A body String kept unchanged; no escaping, trimming or length limit is applied.
             */
            private String content;
            /**
             * An int with no range checking here. It is distinct from RaceDataBean.status and from
             * each stage's status.
             */
            private int status;
            /**
             * An int, not a boolean, despite the "is_" prefix, so callers compare it numerically.
             */
            private int is_verifyed;
            /**
             * Counters held as int. Setters accept negative values, and nothing here increments
             * them or guards against overflow past Integer.MAX_VALUE.
             */
            private int likes;
            private int views;
            /**
             * A true boolean, unlike is_verifyed above it, so the two flag styles must be read
             * differently.
             */
            private boolean is_top;
            /**
             * An int ordering key stored as given. Any sorting by it happens outside this class.
             */
            private int listorder;
            /**
             * start_at and end_at are Strings with no parsing, and nothing here checks that
             * start_at precedes end_at. Compared as raw Strings, their order depends on how they
             * are formatted.
             */
            private String start_at;
            private String end_at;

            /**
             * Takes every field in declaration order. Several runs of same-typed neighbours, such
             * as the three longs province_id, city_id and area_id, or the Strings thumb, thumbs,
             * video and content, can be swapped by mistake without a compile error.
             */
            public RaceBean(int id, String created_at, String updated_at, int user_id, String title, String cate_ids, long province_id, long city_id, long area_id, String desc, int layout, String thumb, String thumbs, String video, String content, int status, int is_verifyed, int likes, int views, boolean is_top, int listorder, String start_at, String end_at) {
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
                this.likes = likes;
                this.views = views;
                this.is_top = is_top;
                this.listorder = listorder;
                this.start_at = start_at;
                this.end_at = end_at;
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

            /**
             * Returns the long as stored. A caller assigning it to an int must cast it, which
             * truncates values above Integer.MAX_VALUE.
             */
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

            public int getLikes() {
                return likes;
            }

            /**
             * Accepts any int, including negatives, and overwrites rather than adds to the current
             * count.
             */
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

            /**
             * Returns the raw String; a null or unparseable value is passed straight through to
             * the caller.
             */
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
        }

        /**
         * Configuration and state of the race process: stage handling, scoring, work submission,
         * posting, sign-up rules, fees, and the stage, work-attribute and sign-item lists. Its
         * only constructor takes every field in declaration order, and each field also has a
         * setter.
         */
        public static class RaceDataBean {

            /**
             * This row's own id, separate from race_id, which refers back to a race.
             */
            private int id;
            private String created_at;
            private String updated_at;
            /**
             * Not linked to DataBean.race.id by any code here, so a mismatch would go unnoticed by
             * this class.
             */
            private int race_id;
            /**
             * An int independent of RaceBean.status and of the stage statuses; updating one never
             * changes the others.
             */
            private int status;
            private boolean is_major;
            private boolean is_group;
            private boolean is_stage;
            private boolean is_auto_next;
            /**
             * Stored separately from current_stage. Nothing keeps it equal to
             * current_stage.getId(), so code that changes one must update the other itself.
             */
            private int current_stage_id;
            /**
             * It may be null when there is no current stage. It is a CurrentStageBean, a different
             * type from the RaceStageBean elements of race_stage, even though both declare the
             * same fields.
             */
            private CurrentStageBean current_stage;
            private boolean is_current_stage_upload_work;
            /**
             * These current_* window strings duplicate in name the sign, review and publish times
             * inside current_stage. The two sets are stored independently and can disagree.
             */
            private String current_sign_start_at;
            private String current_sign_end_at;
            private String current_review_start_at;
            private String current_review_end_at;
            private String current_publish_start_at;
            /**
             * Boolean flag paired with the int scored_method below. The method value is kept even
             * when this flag is false, since nothing clears it.
             */
            private boolean is_scored;
            /**
             * An int selector with no range check here.
             */
            private int scored_method;
            private boolean is_excellent_works;
            private boolean is_post_works;
            /**
             * An int; nothing here ties it to a stage id or to an index into race_stage.
             */
            private int work_need_post_stage;
            /**
             * The three post_works_* values are plain Strings. The end time is not parsed, and the
             * area and address are not validated.
             */
            private String post_works_area;
            private String post_works_address;
            private String post_works_end_at;
            private boolean is_sign_need_cert;
            /**
             * Independent of DataBean.is_sign; the two are never synchronised.
             */
            private boolean is_sign;
            private boolean is_race_flow;
            /**
             * An int setting stored alongside the boolean is_race_flow. Neither field constrains
             * the other.
             */
            private int race_flow_setting;
            private boolean is_works_need_verify;
            /**
             * A race-level int, separate from each WorkAttrsBean.work_num. No code sums the
             * per-attribute counts or checks them against this value.
             */
            private int work_num;
            private int works_order;
            private boolean is_signer_anonymous;
            /**
             * fee_attr and fee are both ints with no range check. The unit of fee is not defined
             * here, and negative values are accepted.
             */
            private int fee_attr;
            private int fee;
            /**
             * The stage list is stored by reference; it may be null, empty, or contain null
             * elements, and its order is whatever the caller supplied.
             */
            private List<RaceStageBean> race_stage;
            /**
             * Per-attribute work rules; stored by reference with no defensive copy.
             */
            private List<WorkAttrsBean> work_attrs;
            /**
             * Sign-up form items; each holds its own options list. The list may be null, and
             * nothing replaces null with an empty list.
             */
            private List<SignItemsBean> sign_items;

            /**
             * Takes every field in declaration order. The long runs of booleans and ints, for
             * example is_major through is_auto_next or work_num, works_order, fee_attr and fee,
             * let swapped arguments compile silently, so callers should match parameters against
             * field order.
             */
            public RaceDataBean(int id, String created_at, String updated_at, int race_id, int status, boolean is_major, boolean is_group, boolean is_stage, boolean is_auto_next, int current_stage_id, CurrentStageBean current_stage, boolean is_current_stage_upload_work, String current_sign_start_at, String current_sign_end_at, String current_review_start_at, String current_review_end_at, String current_publish_start_at, boolean is_scored, int scored_method, boolean is_excellent_works, boolean is_post_works, int work_need_post_stage, String post_works_area, String post_works_address, String post_works_end_at, boolean is_sign_need_cert, boolean is_sign, boolean is_race_flow, int race_flow_setting, boolean is_works_need_verify, int work_num, int works_order, boolean is_signer_anonymous, int fee_attr, int fee, List<RaceStageBean> race_stage, List<WorkAttrsBean> work_attrs, List<SignItemsBean> sign_items) {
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
                this.current_stage = current_stage;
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
                this.race_stage = race_stage;
                this.work_attrs = work_attrs;
                this.sign_items = sign_items;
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

            /**
             * May return null; callers must check before reading the stage name or times.
             */
            public CurrentStageBean getCurrent_stage() {
                return current_stage;
            }

            public void setCurrent_stage(CurrentStageBean current_stage) {
                this.current_stage = current_stage;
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
             * Returns the stored list itself, so adding or removing elements through it changes
             * this object's contents.
             */
            public List<RaceStageBean> getRace_stage() {
                return race_stage;
            }

            /**
             * Replaces the list reference; the previous list is not cleared or merged with the new
             * one.
             */
            public void setRace_stage(List<RaceStageBean> race_stage) {
                this.race_stage = race_stage;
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
             * Snapshot of the stage now in progress. It declares the same fields, in the same
             * order, as RaceStageBean, but the two are unrelated types, so one cannot be assigned
             * or cast to the other. Converting between them means copying each field through the
             * constructor.
             */
            public static class CurrentStageBean {

                /**
                 * The stage's own id, which current_stage_id in the enclosing object is expected
                 * to mirror only by convention, with nothing enforcing it.
                 */
                private int id;
                private String created_at;
                private String updated_at;
                private int race_id;
                private String name;
                /**
                 * Sign, review and publish times are Strings with no parsing or ordering checks
                 * between them.
                 */
                private String sign_start_at;
                private String sign_end_at;
                private String review_start_at;
                private String review_end_at;
                private String publish_start_at;
                /**
                 * Per-stage booleans kept as given, with no default beyond what the constructor
                 * receives.
                 */
                private boolean is_resign;
                private boolean is_reupload;
                private boolean is_stage_scored;
                /**
                 * An int method selector with no range check, mirroring scored_method at the race
                 * level but stored separately.
                 */
                private int stage_scored_method;
                /**
                 * An int rather than a boolean, so it may hold values other than 0 and 1. This
                 * class does not interpret it.
                 */
                private int go_to_next_stage;
                /**
                 * passed_score and score_order are plain ints. Nothing here compares any score
                 * against passed_score.
                 */
                private int passed_score;
                private int score_order;
                /**
                 * An int with no range limit; whether it represents a percentage is not enforced
                 * here.
                 */
                private int signer_rate;
                private boolean is_stage_excellent_works;
                private int status;

                /**
                 * Twenty parameters in field order. The int run stage_scored_method,
                 * go_to_next_stage, passed_score, score_order and signer_rate is easy to misorder
                 * without any compile error.
                 */
                public CurrentStageBean(int id, String created_at, String updated_at, int race_id, String name, String sign_start_at, String sign_end_at, String review_start_at, String review_end_at, String publish_start_at, boolean is_resign, boolean is_reupload, boolean is_stage_scored, int stage_scored_method, int go_to_next_stage, int passed_score, int score_order, int signer_rate, boolean is_stage_excellent_works, int status) {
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
             * Rules for one kind of submitted work, with an int kind, an intro text and two
             * counts. Its only constructor takes all four values.
             */
            public static class WorkAttrsBean {

                private int work_attr;
                private String work_upload_intro;
                /**
                 * work_num and work_attr_num are independent ints. Nothing checks that either is
                 * non-negative or relates them to RaceDataBean.work_num.
                 */
                private int work_num;
                private int work_attr_num;

                /**
                 * The order is int, String, int, int, so swapping work_num with work_attr_num
                 * compiles silently.
                 */
                public WorkAttrsBean(int work_attr, String work_upload_intro, int work_num, int work_attr_num) {
                    this.work_attr = work_attr;
                    this.work_upload_intro = work_upload_intro;
                    this.work_num = work_num;
                    this.work_attr_num = work_attr_num;
                }

                /**
                 * Returns the int kind code unchanged; interpreting it is left to callers.
                 */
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
             * One sign-up form field, with a name, display and required flags, an int attr type, a
             * value and selectable options. No code checks that value matches one of the option
             * values.
             */
            public static class SignItemsBean {

                private String name;
                private boolean is_show_in_list;
                /**
                 * A flag only; nothing here enforces that value is non-empty when it is true.
                 */
                private boolean is_required;
                /**
                 * An int type code with no range check.
                 */
                private int attr;
                /**
                 * A String, independent of OptionsBean.value. Setting it does not select or verify
                 * any option.
                 */
                private String value;
                /**
                 * May be null or empty; held by reference, so edits through getOptions affect this
                 * item.
                 */
                private List<OptionsBean> options;

                /**
                 * The order is String, boolean, boolean, int, String, List. Swapping
                 * is_show_in_list and is_required compiles silently.
                 */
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

                public void setValue(String value) {
                    this.value = value;
                }

                /**
                 * Returns the live list, or null if none was supplied.
                 */
                public List<OptionsBean> getOptions() {
                    return options;
                }

                public void setOptions(List<OptionsBean> options) {
                    this.options = options;
                }

                /**
                 * A label and value pair for one option. Both are Strings stored as given, and the
                 * class does not check for duplicates across a list.
                 */
                public static class OptionsBean {

                    private String label;
                    /**
                     * Not checked for uniqueness within its options list, so two options may share
                     * the same value.
                     */
                    private String value;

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

                    public String getValue() {
                        return value;
                    }

                    public void setValue(String value) {
                        this.value = value;
                    }
                }
            }

            /**
             * One entry in RaceDataBean.race_stage. It has the same field set and constructor
             * order as CurrentStageBean, but it is a separate type, so matching the current stage
             * against this list has to compare fields such as id explicitly.
             */
            public static class RaceStageBean {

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
                private int stage_scored_method;
                private int go_to_next_stage;
                private int passed_score;
                private int score_order;
                private int signer_rate;
                private boolean is_stage_excellent_works;
                private int status;

                /**
                 * Same twenty-parameter order as CurrentStageBean's constructor. Keep the two in
                 * step if fields are added, or copying between them will need per-field
                 * adjustments.
                 */
                public RaceStageBean(int id, String created_at, String updated_at, int race_id, String name, String sign_start_at, String sign_end_at, String review_start_at, String review_end_at, String publish_start_at, boolean is_resign, boolean is_reupload, boolean is_stage_scored, int stage_scored_method, int go_to_next_stage, int passed_score, int score_order, int signer_rate, boolean is_stage_excellent_works, int status) {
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

                /**
                 * Independent of the enclosing RaceDataBean.race_id; nothing checks that they
                 * match.
                 */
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

                /**
                 * Returns the int threshold as stored; nothing in this class compares any score
                 * against it.
                 */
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

                /**
                 * Stage-level status int, independent of both race-level status fields.
                 */
                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }
            }
        }
    }
}
