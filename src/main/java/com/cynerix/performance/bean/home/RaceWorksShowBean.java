/*
 * Models a race entry together with its submitted work and lets it travel between Android
 * components in a Parcel. DataBean holds the entry's identifiers, payment and refund strings,
 * flags, score data and like count, plus a UserBean, a WorkBean with a nested WorksBean, and lists
 * of SignItemsBean (each with OptionsBean choices) and TeamItemsBean. Each Parcelable type writes
 * its fields in writeToParcel and reads them back in a protected Parcel constructor in exactly the
 * same order, handing nested objects to their own writeToParcel and CREATOR. Only height and width
 * have setters.
 */
package com.cynerix.performance.bean.home;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class RaceWorksShowBean {

    /**
     * Holds no state; it only groups DataBean, so callers name it as
     * RaceWorksShowBean.DataBeanX.DataBean.
     */
    public static class DataBeanX {

        /**
         * Implements Parcelable so an entry can be put into an Intent or Bundle; the static
         * CREATOR below is what the framework calls to rebuild it.
         */
        public static class DataBean implements Parcelable {

            private int id;
            private String created_at;
            private String updated_at;
            private int user_id;
            private UserBean user;
            private int race_id;
            private int stage_id;
            private int major_id;
            private int group_id;
            private String team_name;
            private String order_sn;
            /**
             * amount crosses the parcel via writeDouble and readDouble, so its exact double value
             * is preserved; 99.9 comes back as the same double, not a rounded one.
             */
            private double amount;
            private int status;
            private int payment;
            private String pay_at;
            private String third_sn;
            private String refund_sn;
            private String third_refund_sn;
            private String refund_at;
            private boolean is_upload;
            private boolean is_posted;
            private WorkBean work;
            private String scores;
            private int score;
            private boolean is_judged;
            private int likes;
            private boolean is_like;
            private boolean is_collect;
            private List<SignItemsBean> sign_items;
            private List<TeamItemsBean> team_items;
            /**
             * height and width are not in the 30-argument constructor; they stay 0 until set by
             * the 32-argument constructor or the setters, and they are parcelled last.
             */
            private int height;
            private int width;

            /**
             * Leaves height and width at Java's default of 0; use the longer constructor, or
             * setHeight and setWidth, when those sizes are known.
             */
            public DataBean(int id, String created_at, String updated_at, int user_id, UserBean user, int race_id, int stage_id, int major_id, int group_id, String team_name, String order_sn, double amount, int status, int payment, String pay_at, String third_sn, String refund_sn, String third_refund_sn, String refund_at, boolean is_upload, boolean is_posted, WorkBean work, String scores, int score, boolean is_judged, int likes, boolean is_like, boolean is_collect, List<SignItemsBean> sign_items, List<TeamItemsBean> team_items) {
                this.id = id;
                this.created_at = created_at;
                this.updated_at = updated_at;
                this.user_id = user_id;
                this.user = user;
                this.race_id = race_id;
                this.stage_id = stage_id;
                this.major_id = major_id;
                this.group_id = group_id;
                this.team_name = team_name;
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
                this.is_posted = is_posted;
                this.work = work;
                this.scores = scores;
                this.score = score;
                this.is_judged = is_judged;
                this.likes = likes;
                this.is_like = is_like;
                this.is_collect = is_collect;
                this.sign_items = sign_items;
                this.team_items = team_items;
            }

            /**
             * Same as the shorter constructor, plus height and width, which are the only two
             * fields that also have setters.
             */
            public DataBean(int id, String created_at, String updated_at, int user_id, UserBean user, int race_id, int stage_id, int major_id, int group_id, String team_name, String order_sn, double amount, int status, int payment, String pay_at, String third_sn, String refund_sn, String third_refund_sn, String refund_at, boolean is_upload, boolean is_posted, WorkBean work, String scores, int score, boolean is_judged, int likes, boolean is_like, boolean is_collect, List<SignItemsBean> sign_items, List<TeamItemsBean> team_items, int height, int width) {
                this.id = id;
                this.created_at = created_at;
                this.updated_at = updated_at;
                this.user_id = user_id;
                this.user = user;
                this.race_id = race_id;
                this.stage_id = stage_id;
                this.major_id = major_id;
                this.group_id = group_id;
                this.team_name = team_name;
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
                this.is_posted = is_posted;
                this.work = work;
                this.scores = scores;
                this.score = score;
                this.is_judged = is_judged;
                this.likes = likes;
                this.is_like = is_like;
                this.is_collect = is_collect;
                this.sign_items = sign_items;
                this.team_items = team_items;
                this.height = height;
                this.width = width;
            }

            /**
             * Only id, created_at, user, work, likes, sign_items, height and width are readable
             * from outside; the rest of the entry stays internal but still travels through the
             * parcel.
             */
            public int getId() {
                return id;
            }

            public String getCreated_at() {
                return created_at;
            }

            public UserBean getUser() {
                return user;
            }

            public WorkBean getWork() {
                return work;
            }

            public int getLikes() {
                return likes;
            }

            /**
             * Returns the stored list itself, so changes made through it alter this entry and also
             * what a later writeToParcel writes.
             */
            public List<SignItemsBean> getSign_items() {
                return sign_items;
            }

            public int getHeight() {
                return height;
            }

            /**
             * Height and width are the only fields that can change after construction; because
             * writeToParcel writes them, values set here survive a parcel round trip.
             */
            public void setHeight(int height) {
                this.height = height;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            /**
             * Rebuilds an entry by reading values in exactly the order writeToParcel writes them.
             * A Parcel stores no field names, so inserting, removing or reordering one read or
             * write without the matching change shifts every later value, for example reading a
             * String where an int was written.
             */
            protected DataBean(Parcel in) {
                id = in.readInt();
                created_at = in.readString();
                updated_at = in.readString();
                user_id = in.readInt();
                // readParcelable reads the class name that writeParcelable stored, resolves it
                // with this class loader and calls that class's CREATOR; a user written as null
                // reads back as null.
                user = in.readParcelable(UserBean.class.getClassLoader());
                race_id = in.readInt();
                stage_id = in.readInt();
                major_id = in.readInt();
                group_id = in.readInt();
                team_name = in.readString();
                order_sn = in.readString();
                amount = in.readDouble();
                status = in.readInt();
                payment = in.readInt();
                pay_at = in.readString();
                third_sn = in.readString();
                refund_sn = in.readString();
                third_refund_sn = in.readString();
                refund_at = in.readString();
                // Booleans travel as one byte: true is written as 1, and any non-zero byte reads
                // back as true, so is_upload true becomes byte 1, then 1 != 0 gives true again.
                is_upload = in.readByte() != 0;
                is_posted = in.readByte() != 0;
                work = in.readParcelable(WorkBean.class.getClassLoader());
                scores = in.readString();
                score = in.readInt();
                is_judged = in.readByte() != 0;
                likes = in.readInt();
                is_like = in.readByte() != 0;
                is_collect = in.readByte() != 0;
                // createTypedArrayList reads the count written by writeTypedList and builds each
                // element through SignItemsBean.CREATOR; a list written as null comes back as
                // null, not as an empty list.
                sign_items = in.createTypedArrayList(SignItemsBean.CREATOR);
                team_items = in.createTypedArrayList(TeamItemsBean.CREATOR);
                // height and width are read last because writeToParcel writes them last; any new
                // field has to be added at the same position on both sides.
                height = in.readInt();
                width = in.readInt();
            }

            /**
             * flags are passed on unchanged to the nested writeParcelable calls, so user and work
             * are written with the same flags as the entry.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeString(created_at);
                dest.writeString(updated_at);
                dest.writeInt(user_id);
                // writeParcelable writes user's class name before its fields, which is why the
                // reading side supplies a class loader.
                dest.writeParcelable(user, flags);
                dest.writeInt(race_id);
                dest.writeInt(stage_id);
                dest.writeInt(major_id);
                dest.writeInt(group_id);
                dest.writeString(team_name);
                dest.writeString(order_sn);
                dest.writeDouble(amount);
                dest.writeInt(status);
                dest.writeInt(payment);
                dest.writeString(pay_at);
                dest.writeString(third_sn);
                dest.writeString(refund_sn);
                dest.writeString(third_refund_sn);
                dest.writeString(refund_at);
                // (byte)(flag ? 1 : 0) is the encoding the constructor expects, since it only
                // tests for non-zero.
                dest.writeByte((byte) (is_upload ? 1 : 0));
                dest.writeByte((byte) (is_posted ? 1 : 0));
                dest.writeParcelable(work, flags);
                dest.writeString(scores);
                dest.writeInt(score);
                dest.writeByte((byte) (is_judged ? 1 : 0));
                dest.writeInt(likes);
                dest.writeByte((byte) (is_like ? 1 : 0));
                dest.writeByte((byte) (is_collect ? 1 : 0));
                // writeTypedList writes the size and then each element through its own
                // writeToParcel, without class names, so the reader must know the element type; it
                // passes SignItemsBean.CREATOR and TeamItemsBean.CREATOR explicitly.
                dest.writeTypedList(sign_items);
                dest.writeTypedList(team_items);
                dest.writeInt(height);
                dest.writeInt(width);
            }

            /**
             * Returns 0 because no field holds a file descriptor; every nested type here does the
             * same.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Creator needs no import because DataBean implements Parcelable and so inherits its
             * nested Creator interface. createFromParcel delegates to the protected Parcel
             * constructor, and newArray only allocates an array of nulls of the given size.
             */
            public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
                @Override
                public DataBean createFromParcel(Parcel in) {
                    return new DataBean(in);
                }

                @Override
                public DataBean[] newArray(int size) {
                    return new DataBean[size];
                }
            };

            /**
             * Author of the entry. Its fifteen fields round-trip through the parcel in declaration
             * order, and only nickname and avatar are readable from outside.
             */
            public static class UserBean implements Parcelable {

                private int id;
                private String created_at;
                private String updated_at;
                private String phone;
                private String nickname;
                private String avatar;
                private String openid;
                private String app_openid;
                private String mini_openid;
                private int balance;
                private String intro;
                private String login_at;
                private String login_ip;
                private int is_auth;
                private boolean is_judges;

                public UserBean(int id, String created_at, String updated_at, String phone, String nickname, String avatar, String openid, String app_openid, String mini_openid, int balance, String intro, String login_at, String login_ip, int is_auth, boolean is_judges) {
                    this.id = id;
                    this.created_at = created_at;
                    this.updated_at = updated_at;
                    this.phone = phone;
                    this.nickname = nickname;
                    this.avatar = avatar;
                    this.openid = openid;
                    this.app_openid = app_openid;
                    this.mini_openid = mini_openid;
                    this.balance = balance;
                    this.intro = intro;
                    this.login_at = login_at;
                    this.login_ip = login_ip;
                    this.is_auth = is_auth;
                    this.is_judges = is_judges;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getAvatar() {
                    return avatar;
                }

                /**
                 * Reads the fifteen values in the order writeToParcel writes them, ending with
                 * is_judges as a byte where non-zero means true.
                 */
                protected UserBean(Parcel in) {
                    id = in.readInt();
                    created_at = in.readString();
                    updated_at = in.readString();
                    phone = in.readString();
                    nickname = in.readString();
                    avatar = in.readString();
                    openid = in.readString();
                    app_openid = in.readString();
                    mini_openid = in.readString();
                    balance = in.readInt();
                    intro = in.readString();
                    login_at = in.readString();
                    login_ip = in.readString();
                    is_auth = in.readInt();
                    is_judges = in.readByte() != 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(id);
                    dest.writeString(created_at);
                    dest.writeString(updated_at);
                    dest.writeString(phone);
                    dest.writeString(nickname);
                    dest.writeString(avatar);
                    dest.writeString(openid);
                    dest.writeString(app_openid);
                    dest.writeString(mini_openid);
                    dest.writeInt(balance);
                    dest.writeString(intro);
                    dest.writeString(login_at);
                    dest.writeString(login_ip);
                    dest.writeInt(is_auth);
                    dest.writeByte((byte) (is_judges ? 1 : 0));
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Found by DataBean's readParcelable through the class name written ahead of the
                 * user's fields.
                 */
                public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
                    @Override
                    public UserBean createFromParcel(Parcel in) {
                        return new UserBean(in);
                    }

                    @Override
                    public UserBean[] newArray(int size) {
                        return new UserBean[size];
                    }
                };
            }

            /**
             * The submitted work. It nests a WorksBean, itself written with writeParcelable, so
             * the work's details travel in the same parcel as the entry; only thumb and works have
             * getters.
             */
            public static class WorkBean implements Parcelable {

                private int id;
                private String created_at;
                private String updated_at;
                private int user_id;
                private int race_id;
                private int stage_id;
                private int major_id;
                private int group_id;
                private int sign_id;
                private String thumb;
                private WorksBean works;
                private int status;
                private String reason;
                private boolean is_recommend;

                public WorkBean(int id, String created_at, String updated_at, int user_id, int race_id, int stage_id, int major_id, int group_id, int sign_id, String thumb, WorksBean works, int status, String reason, boolean is_recommend) {
                    this.id = id;
                    this.created_at = created_at;
                    this.updated_at = updated_at;
                    this.user_id = user_id;
                    this.race_id = race_id;
                    this.stage_id = stage_id;
                    this.major_id = major_id;
                    this.group_id = group_id;
                    this.sign_id = sign_id;
                    this.thumb = thumb;
                    this.works = works;
                    this.status = status;
                    this.reason = reason;
                    this.is_recommend = is_recommend;
                }

                public String getThumb() {
                    return thumb;
                }

                public WorksBean getWorks() {
                    return works;
                }

                protected WorkBean(Parcel in) {
                    id = in.readInt();
                    created_at = in.readString();
                    updated_at = in.readString();
                    user_id = in.readInt();
                    race_id = in.readInt();
                    stage_id = in.readInt();
                    major_id = in.readInt();
                    group_id = in.readInt();
                    sign_id = in.readInt();
                    thumb = in.readString();
                    // Uses WorksBean's class loader to resolve the class name written by
                    // writeParcelable; a works value written as null reads back as null.
                    works = in.readParcelable(WorksBean.class.getClassLoader());
                    status = in.readInt();
                    reason = in.readString();
                    is_recommend = in.readByte() != 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(id);
                    dest.writeString(created_at);
                    dest.writeString(updated_at);
                    dest.writeInt(user_id);
                    dest.writeInt(race_id);
                    dest.writeInt(stage_id);
                    dest.writeInt(major_id);
                    dest.writeInt(group_id);
                    dest.writeInt(sign_id);
                    dest.writeString(thumb);
                    dest.writeParcelable(works, flags);
                    dest.writeInt(status);
                    dest.writeString(reason);
                    dest.writeByte((byte) (is_recommend ? 1 : 0));
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Found by DataBean's readParcelable through the class name written before the
                 * work's fields.
                 */
                public static final Creator<WorkBean> CREATOR = new Creator<WorkBean>() {
                    @Override
                    public WorkBean createFromParcel(Parcel in) {
                        return new WorkBean(in);
                    }

                    @Override
                    public WorkBean[] newArray(int size) {
                        return new WorkBean[size];
                    }
                };

                /**
                 * Innermost work details: work_attr, title, description, poster and content, of
                 * which only title and content have getters. Its parcel layout is one int followed
                 * by four strings, in declaration order.
                 */
                public static class WorksBean implements Parcelable {

                    private int work_attr;
                    private String title;
                    private String description;
                    private String poster;
                    private String content;

                    public WorksBean(int work_attr, String title, String description, String poster, String content) {
                        this.work_attr = work_attr;
                        this.title = title;
                        this.description = description;
                        this.poster = poster;
                        this.content = content;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public String getContent() {
                        return content;
                    }

                    /**
                     * Reads work_attr first because writeToParcel writes it first; the four
                     * strings follow in the same order.
                     */
                    protected WorksBean(Parcel in) {
                        work_attr = in.readInt();
                        title = in.readString();
                        description = in.readString();
                        poster = in.readString();
                        content = in.readString();
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeInt(work_attr);
                        dest.writeString(title);
                        dest.writeString(description);
                        dest.writeString(poster);
                        dest.writeString(content);
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    /**
                     * Found by WorkBean's readParcelable through the class name written ahead of
                     * these fields.
                     */
                    public static final Creator<WorksBean> CREATOR = new Creator<WorksBean>() {
                        @Override
                        public WorksBean createFromParcel(Parcel in) {
                            return new WorksBean(in);
                        }

                        @Override
                        public WorksBean[] newArray(int size) {
                            return new WorksBean[size];
                        }
                    };
                }
            }

            /**
             * A sign-up item attached to the entry, with its own list of OptionsBean choices. Only
             * name, value and is_show_in_list (through isIs_show_in_list) are readable from
             * outside.
             */
            public static class SignItemsBean implements Parcelable {

                private String name;
                private boolean is_show_in_list;
                private boolean is_required;
                private int attr;
                private String value;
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

                public boolean isIs_show_in_list() {
                    return is_show_in_list;
                }

                public String getValue() {
                    return value;
                }

                /**
                 * Reads name, then the two flags as bytes, then attr and value, then the options
                 * list through OptionsBean.CREATOR, matching writeToParcel step for step.
                 */
                protected SignItemsBean(Parcel in) {
                    name = in.readString();
                    is_show_in_list = in.readByte() != 0;
                    is_required = in.readByte() != 0;
                    attr = in.readInt();
                    value = in.readString();
                    options = in.createTypedArrayList(OptionsBean.CREATOR);
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(name);
                    dest.writeByte((byte) (is_show_in_list ? 1 : 0));
                    dest.writeByte((byte) (is_required ? 1 : 0));
                    dest.writeInt(attr);
                    dest.writeString(value);
                    dest.writeTypedList(options);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * DataBean's Parcel constructor uses this with createTypedArrayList to rebuild
                 * each sign-up item in turn.
                 */
                public static final Creator<SignItemsBean> CREATOR = new Creator<SignItemsBean>() {
                    @Override
                    public SignItemsBean createFromParcel(Parcel in) {
                        return new SignItemsBean(in);
                    }

                    @Override
                    public SignItemsBean[] newArray(int size) {
                        return new SignItemsBean[size];
                    }
                };

                /**
                 * A label and value pair with no getters, so its contents are reachable only
                 * inside this class and through the parcel.
                 */
                public static class OptionsBean implements Parcelable {

                    private String label;
                    private String value;

                    public OptionsBean(String label, String value) {
                        this.label = label;
                        this.value = value;
                    }

                    protected OptionsBean(Parcel in) {
                        label = in.readString();
                        value = in.readString();
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(label);
                        dest.writeString(value);
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    /**
                     * SignItemsBean's Parcel constructor uses this with createTypedArrayList to
                     * rebuild each option.
                     */
                    public static final Creator<OptionsBean> CREATOR = new Creator<OptionsBean>() {
                        @Override
                        public OptionsBean createFromParcel(Parcel in) {
                            return new OptionsBean(in);
                        }

                        @Override
                        public OptionsBean[] newArray(int size) {
                            return new OptionsBean[size];
                        }
                    };
                }
            }

            /**
             * A team member record of two strings with no getters; it is parcelled as name then
             * id_card, and the entry carries a list of them.
             */
            public static class TeamItemsBean implements Parcelable {

                private String name;
                private String id_card;

                public TeamItemsBean(String name, String id_card) {
                    this.name = name;
                    this.id_card = id_card;
                }

                protected TeamItemsBean(Parcel in) {
                    name = in.readString();
                    id_card = in.readString();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(name);
                    dest.writeString(id_card);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * DataBean's Parcel constructor uses this with createTypedArrayList to rebuild
                 * each team member.
                 */
                public static final Creator<TeamItemsBean> CREATOR = new Creator<TeamItemsBean>() {
                    @Override
                    public TeamItemsBean createFromParcel(Parcel in) {
                        return new TeamItemsBean(in);
                    }

                    @Override
                    public TeamItemsBean[] newArray(int size) {
                        return new TeamItemsBean[size];
                    }
                };
            }
        }
    }
}
