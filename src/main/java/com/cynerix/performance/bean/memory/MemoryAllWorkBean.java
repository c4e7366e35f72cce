/*
 * Describes one work item and its related users in a form that Android can pass through a Parcel.
 * DataBean holds the item plus a UserBean author and two lists of AtArrBean and ToArrBean, each of
 * them Parcelable, so the outer writeToParcel can nest them. Writing and reading are paired:
 * writeToParcel emits fields in a fixed order, and the protected Parcel constructor, reached
 * through CREATOR, reads them back in exactly that order. Most fields are fixed at construction,
 * but likes, is_likes, is_follow, width and height have setters and can change afterwards.
 */
package com.cynerix.performance.bean.memory;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MemoryAllWorkBean {

    /**
     * Has no fields of its own; it only scopes the nested DataBean type.
     */
    public static class DataBeanX {

        /**
         * Parcelable work item. width and height are not constructor arguments, so they stay 0
         * until setWidth and setHeight are called, yet both are still written to and read from the
         * parcel.
         */
        public static class DataBean implements Parcelable {

            private int id;
            private String created_at;
            private int user_id;
            private UserBean user;
            private String title;
            private String desc;
            private int work_type;
            private String thumb;
            private String content;
            private boolean is_player_works;
            private String play_attr;
            private int sign_id;
            private int views;
            private int likes;
            private String at;
            private String position;
            private boolean is_sale;
            private int goods_id;
            private boolean is_open;
            private String to;
            private String cate_ids;
            private String cate_ids_arr;
            private boolean is_likes;
            private boolean is_follow;
            private boolean is_top;
            private List<AtArrBean> at_arr;
            private List<ToArrBean> to_arr;
            /**
             * A list of boxed Integer values. It travels through writeList and readArrayList
             * instead of a typed list, because Integer has no CREATOR.
             */
            private List<Integer> work_attr;
            private int width;
            private int height;

            /**
             * Takes every field except width and height and assigns each argument to the field of
             * the same name with no copy or check, so the lists stay shared with the caller.
             */
            public DataBean(int id, String created_at, int user_id, UserBean user, String title, String desc, int work_type, String thumb, String content, boolean is_player_works, String play_attr, int sign_id, int views, int likes, String at, String position, boolean is_sale, int goods_id, boolean is_open, String to, String cate_ids, String cate_ids_arr, boolean is_likes, boolean is_follow, boolean is_top, List<AtArrBean> at_arr, List<ToArrBean> to_arr, List<Integer> work_attr) {
                this.id = id;
                this.created_at = created_at;
                this.user_id = user_id;
                this.user = user;
                this.title = title;
                this.desc = desc;
                this.work_type = work_type;
                this.thumb = thumb;
                this.content = content;
                this.is_player_works = is_player_works;
                this.play_attr = play_attr;
                this.sign_id = sign_id;
                this.views = views;
                this.likes = likes;
                this.at = at;
                this.position = position;
                this.is_sale = is_sale;
                this.goods_id = goods_id;
                this.is_open = is_open;
                this.to = to;
                this.cate_ids = cate_ids;
                this.cate_ids_arr = cate_ids_arr;
                this.is_likes = is_likes;
                this.is_follow = is_follow;
                this.is_top = is_top;
                this.at_arr = at_arr;
                this.to_arr = to_arr;
                this.work_attr = work_attr;
            }

            /**
             * Rebuilds an instance from a parcel written by writeToParcel. Each read must match
             * its write in type and position, because a Parcel is a flat stream with no field
             * names; one mismatched or missing read shifts every value after it.
             */
            protected DataBean(Parcel in) {
                id = in.readInt();
                created_at = in.readString();
                user_id = in.readInt();
                // Reading the nested author needs UserBean's class loader so the Parcel can find
                // that class's CREATOR. A null user written by writeParcelable comes back as null.
                user = in.readParcelable(UserBean.class.getClassLoader());
                title = in.readString();
                desc = in.readString();
                work_type = in.readInt();
                thumb = in.readString();
                content = in.readString();
                // Booleans travel as a single byte, 1 for true and 0 for false, and any nonzero
                // byte reads as true.
                is_player_works = in.readByte() != 0;
                play_attr = in.readString();
                sign_id = in.readInt();
                views = in.readInt();
                likes = in.readInt();
                at = in.readString();
                position = in.readString();
                is_sale = in.readByte() != 0;
                goods_id = in.readInt();
                is_open = in.readByte() != 0;
                to = in.readString();
                cate_ids = in.readString();
                cate_ids_arr = in.readString();
                is_likes = in.readByte() != 0;
                is_follow = in.readByte() != 0;
                is_top = in.readByte() != 0;
                // The typed lists are rebuilt through each element type's CREATOR, and
                // createTypedArrayList returns null when writeTypedList was given null.
                at_arr = in.createTypedArrayList(AtArrBean.CREATOR);
                to_arr = in.createTypedArrayList(ToArrBean.CREATOR);
                // work_attr is read back as an untyped list whose elements are Integer, because
                // writeList stored boxed Integers.
                work_attr = in.readArrayList(Integer.class.getClassLoader());
                // width and height are read last because they are written last. Values set through
                // the setters survive the round trip this way.
                width = in.readInt();
                height = in.readInt();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeString(created_at);
                dest.writeInt(user_id);
                // flags is passed through, so the nested UserBean is written with the same options
                // as its parent.
                dest.writeParcelable(user, flags);
                dest.writeString(title);
                dest.writeString(desc);
                dest.writeInt(work_type);
                dest.writeString(thumb);
                dest.writeString(content);
                // For example, is_player_works set to true is written as byte 1 and read back as
                // true by the byte != 0 test.
                dest.writeByte((byte) (is_player_works ? 1 : 0));
                dest.writeString(play_attr);
                dest.writeInt(sign_id);
                dest.writeInt(views);
                dest.writeInt(likes);
                dest.writeString(at);
                dest.writeString(position);
                dest.writeByte((byte) (is_sale ? 1 : 0));
                dest.writeInt(goods_id);
                dest.writeByte((byte) (is_open ? 1 : 0));
                dest.writeString(to);
                dest.writeString(cate_ids);
                dest.writeString(cate_ids_arr);
                dest.writeByte((byte) (is_likes ? 1 : 0));
                dest.writeByte((byte) (is_follow ? 1 : 0));
                dest.writeByte((byte) (is_top ? 1 : 0));
                // writeTypedList writes each element through its own writeToParcel without a class
                // name, so the reader must already know the element type, which it does through
                // the matching CREATOR.
                dest.writeTypedList(at_arr);
                dest.writeTypedList(to_arr);
                dest.writeList(work_attr);
                dest.writeInt(width);
                dest.writeInt(height);
            }

            @Override
            public int describeContents() {
                // Returns 0 because no field holds a file descriptor or another special object
                // that the parcel would need to flag.
                return 0;
            }

            /**
             * The Parcelable framework looks up this public static field by name to rebuild
             * instances; createFromParcel hands off to the protected Parcel constructor.
             */
            public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
                @Override
                public DataBean createFromParcel(Parcel in) {
                    return new DataBean(in);
                }

                @Override
                public DataBean[] newArray(int size) {
                    // Only allocates the array; every slot starts as null.
                    return new DataBean[size];
                }
            };

            public int getId() {
                return id;
            }

            public String getCreated_at() {
                return created_at;
            }

            public UserBean getUser() {
                return user;
            }

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }

            public int getWork_type() {
                return work_type;
            }

            public String getThumb() {
                return thumb;
            }

            public String getContent() {
                return content;
            }

            public int getViews() {
                return views;
            }

            public int getLikes() {
                return likes;
            }

            /**
             * likes, is_likes and is_follow can be updated in place without rebuilding the object,
             * and the next writeToParcel carries the new values.
             */
            public void setLikes(int likes) {
                this.likes = likes;
            }

            public String getPosition() {
                return position;
            }

            public boolean isIs_open() {
                return is_open;
            }

            public boolean isIs_likes() {
                return is_likes;
            }

            public void setIs_likes(boolean is_likes) {
                this.is_likes = is_likes;
            }

            public boolean isIs_follow() {
                return is_follow;
            }

            public void setIs_follow(boolean is_follow) {
                this.is_follow = is_follow;
            }

            public boolean isIs_top() {
                return is_top;
            }

            /**
             * Returns the stored list itself, not a copy, so a change to one of its elements, such
             * as through setNickname, shows in this item.
             */
            public List<AtArrBean> getAt_arr() {
                return at_arr;
            }

            public List<Integer> getWork_attr() {
                return work_attr;
            }

            /**
             * width and height are set only here and never by the public constructor, so an
             * instance built from arguments holds 0 for both until these run.
             */
            public void setWidth(int width) {
                this.width = width;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            /**
             * Author record for a work item. All fifteen fields are parceled, but only id,
             * nickname and avatar have getters.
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
                /**
                 * is_judges is a boolean here and travels as one byte, while is_auth stays an int
                 * written with writeInt.
                 */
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

                /**
                 * Reads the fifteen fields in exactly the order writeToParcel writes them; keep
                 * the two in step whenever fields change.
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

                public int getId() {
                    return id;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getAvatar() {
                    return avatar;
                }
            }

            /**
             * Entry of at_arr with twelve fields. Unlike UserBean it has no timestamps, and
             * is_judges is a String, so it is parceled with writeString instead of as a byte.
             */
            public static class AtArrBean implements Parcelable {

                private int id;
                private String phone;
                private String nickname;
                private String avatar;
                private String openid;
                private String app_openid;
                private String mini_openid;
                private int balance;
                private String intro;
                private String login_ip;
                private int is_auth;
                private String is_judges;

                public AtArrBean(int id, String phone, String nickname, String avatar, String openid, String app_openid, String mini_openid, int balance, String intro, String login_ip, int is_auth, String is_judges) {
                    this.id = id;
                    this.phone = phone;
                    this.nickname = nickname;
                    this.avatar = avatar;
                    this.openid = openid;
                    this.app_openid = app_openid;
                    this.mini_openid = mini_openid;
                    this.balance = balance;
                    this.intro = intro;
                    this.login_ip = login_ip;
                    this.is_auth = is_auth;
                    this.is_judges = is_judges;
                }

                /**
                 * Reads the twelve fields in the same order the writer below emits them; that
                 * order is the only link between the two.
                 */
                protected AtArrBean(Parcel in) {
                    id = in.readInt();
                    phone = in.readString();
                    nickname = in.readString();
                    avatar = in.readString();
                    openid = in.readString();
                    app_openid = in.readString();
                    mini_openid = in.readString();
                    balance = in.readInt();
                    intro = in.readString();
                    login_ip = in.readString();
                    is_auth = in.readInt();
                    is_judges = in.readString();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(id);
                    dest.writeString(phone);
                    dest.writeString(nickname);
                    dest.writeString(avatar);
                    dest.writeString(openid);
                    dest.writeString(app_openid);
                    dest.writeString(mini_openid);
                    dest.writeInt(balance);
                    dest.writeString(intro);
                    dest.writeString(login_ip);
                    dest.writeInt(is_auth);
                    dest.writeString(is_judges);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * The outer createTypedArrayList call uses this CREATOR to build each at_arr
                 * element.
                 */
                public static final Creator<AtArrBean> CREATOR = new Creator<AtArrBean>() {
                    @Override
                    public AtArrBean createFromParcel(Parcel in) {
                        return new AtArrBean(in);
                    }

                    @Override
                    public AtArrBean[] newArray(int size) {
                        return new AtArrBean[size];
                    }
                };

                public String getNickname() {
                    return nickname;
                }

                /**
                 * This is the only setter on this type. A nickname changed here is what the outer
                 * item's writeTypedList carries next.
                 */
                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }
            }

            /**
             * Entry of to_arr with the same twelve fields, types and parcel order as AtArrBean,
             * but as a separate type with no getters; its data is reached only through parceling.
             */
            public static class ToArrBean implements Parcelable {

                private int id;
                private String phone;
                private String nickname;
                private String avatar;
                private String openid;
                private String app_openid;
                private String mini_openid;
                private int balance;
                private String intro;
                private String login_ip;
                private int is_auth;
                private String is_judges;

                public ToArrBean(int id, String phone, String nickname, String avatar, String openid, String app_openid, String mini_openid, int balance, String intro, String login_ip, int is_auth, String is_judges) {
                    this.id = id;
                    this.phone = phone;
                    this.nickname = nickname;
                    this.avatar = avatar;
                    this.openid = openid;
                    this.app_openid = app_openid;
                    this.mini_openid = mini_openid;
                    this.balance = balance;
                    this.intro = intro;
                    this.login_ip = login_ip;
                    this.is_auth = is_auth;
                    this.is_judges = is_judges;
                }

                /**
                 * Field order here mirrors writeToParcel below and matches AtArrBean's. The two
                 * CREATORs are still not interchangeable, because the outer reader names each type
                 * explicitly.
                 */
                protected ToArrBean(Parcel in) {
                    id = in.readInt();
                    phone = in.readString();
                    nickname = in.readString();
                    avatar = in.readString();
                    openid = in.readString();
                    app_openid = in.readString();
                    mini_openid = in.readString();
                    balance = in.readInt();
                    intro = in.readString();
                    login_ip = in.readString();
                    is_auth = in.readInt();
                    is_judges = in.readString();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(id);
                    dest.writeString(phone);
                    dest.writeString(nickname);
                    dest.writeString(avatar);
                    dest.writeString(openid);
                    dest.writeString(app_openid);
                    dest.writeString(mini_openid);
                    dest.writeInt(balance);
                    dest.writeString(intro);
                    dest.writeString(login_ip);
                    dest.writeInt(is_auth);
                    dest.writeString(is_judges);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * The outer Parcel constructor uses this CREATOR to rebuild each to_arr element.
                 */
                public static final Creator<ToArrBean> CREATOR = new Creator<ToArrBean>() {
                    @Override
                    public ToArrBean createFromParcel(Parcel in) {
                        return new ToArrBean(in);
                    }

                    @Override
                    public ToArrBean[] newArray(int size) {
                        return new ToArrBean[size];
                    }
                };
            }
        }
    }
}
