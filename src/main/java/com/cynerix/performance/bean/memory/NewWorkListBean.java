/*
 * Describes one work entry that can be passed between Android components: DataBean implements
 * Parcelable, writes its fields into a Parcel in writeToParcel and rebuilds them in its Parcel
 * constructor, which CREATOR calls. The nested AtArrBean follows the same pattern and is written
 * as a typed list inside DataBean, so a round trip needs both CREATOR fields. The read order in
 * each Parcel constructor must match the write order exactly, because a Parcel stores values by
 * position, not by name. width and height are left out of the main constructor and filled later
 * through setters, yet they travel through the Parcel like every other field.
 */
package com.cynerix.performance.bean.memory;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The outer classes only nest the real types; callers reach the entry as
 * NewWorkListBean.DataBeanX.DataBean.
 */
public class NewWorkListBean {

    public static class DataBeanX {

        public static class DataBean implements Parcelable {

            private int id;
            private String created_at;
            private String updated_at;
            private int user_id;
            private String title;
            private String desc;
            private int work_type;
            private String thumb;
            private String content;
            private boolean is_player_works;
            private String play_attr;
            private int sign_id;
            private int race_id;
            private int views;
            private int likes;
            /**
             * at, to and topic are raw strings kept apart from the at_arr list; nothing here keeps
             * at and at_arr consistent.
             */
            private String at;
            private String position;
            private boolean is_sale;
            private int goods_id;
            private double price;
            private int sale_status;
            private boolean is_open;
            private String to;
            private String cate_ids;
            private String cate_ids_arr;
            private boolean is_likes;
            private boolean is_follow;
            private boolean is_collect;
            private boolean is_top;
            private String topic;
            private boolean is_grow_road_top;
            private boolean is_works_top;
            private boolean is_works_open;
            private boolean is_grow_road_open;
            private boolean is_works_sync;
            private boolean is_grow_road_sync;
            private List<AtArrBean> at_arr;
            private List<Integer> work_attr;
            /**
             * width and height start at 0 because the public constructor does not take them;
             * setWidth and setHeight fill them, and the values then survive parceling.
             */
            private int width;
            private int height;

            /**
             * Takes 38 values in declaration order, every field except width and height; the two
             * lists are stored by reference, not copied.
             */
            public DataBean(int id, String created_at, String updated_at, int user_id, String title, String desc, int work_type, String thumb, String content, boolean is_player_works, String play_attr, int sign_id, int race_id, int views, int likes, String at, String position, boolean is_sale, int goods_id, double price, int sale_status, boolean is_open, String to, String cate_ids, String cate_ids_arr, boolean is_likes, boolean is_follow, boolean is_collect, boolean is_top, String topic, boolean is_grow_road_top, boolean is_works_top, boolean is_works_open, boolean is_grow_road_open, boolean is_works_sync, boolean is_grow_road_sync, List<AtArrBean> at_arr, List<Integer> work_attr) {
                this.id = id;
                this.created_at = created_at;
                this.updated_at = updated_at;
                this.user_id = user_id;
                this.title = title;
                this.desc = desc;
                this.work_type = work_type;
                this.thumb = thumb;
                this.content = content;
                this.is_player_works = is_player_works;
                this.play_attr = play_attr;
                this.sign_id = sign_id;
                this.race_id = race_id;
                this.views = views;
                this.likes = likes;
                this.at = at;
                this.position = position;
                this.is_sale = is_sale;
                this.goods_id = goods_id;
                this.price = price;
                this.sale_status = sale_status;
                this.is_open = is_open;
                this.to = to;
                this.cate_ids = cate_ids;
                this.cate_ids_arr = cate_ids_arr;
                this.is_likes = is_likes;
                this.is_follow = is_follow;
                this.is_collect = is_collect;
                this.is_top = is_top;
                this.topic = topic;
                this.is_grow_road_top = is_grow_road_top;
                this.is_works_top = is_works_top;
                this.is_works_open = is_works_open;
                this.is_grow_road_open = is_grow_road_open;
                this.is_works_sync = is_works_sync;
                this.is_grow_road_sync = is_grow_road_sync;
                this.at_arr = at_arr;
                this.work_attr = work_attr;
            }

            /**
             * Reads fields in exactly the order writeToParcel writes them. A new field needs its
             * write and its read at the same position, or every later read picks up a value meant
             * for another field, often of the wrong type.
             */
            protected DataBean(Parcel in) {
                id = in.readInt();
                created_at = in.readString();
                updated_at = in.readString();
                user_id = in.readInt();
                title = in.readString();
                desc = in.readString();
                work_type = in.readInt();
                thumb = in.readString();
                content = in.readString();
                // Booleans travel as one byte, 1 for true and 0 for false, and are read back with
                // != 0; for example, is_player_works true is written as 1 and read back as true,
                // and any nonzero byte also reads as true.
                is_player_works = in.readByte() != 0;
                play_attr = in.readString();
                sign_id = in.readInt();
                race_id = in.readInt();
                views = in.readInt();
                likes = in.readInt();
                at = in.readString();
                position = in.readString();
                is_sale = in.readByte() != 0;
                goods_id = in.readInt();
                price = in.readDouble();
                sale_status = in.readInt();
                is_open = in.readByte() != 0;
                to = in.readString();
                cate_ids = in.readString();
                cate_ids_arr = in.readString();
                is_likes = in.readByte() != 0;
                is_follow = in.readByte() != 0;
                is_collect = in.readByte() != 0;
                is_top = in.readByte() != 0;
                topic = in.readString();
                is_grow_road_top = in.readByte() != 0;
                is_works_top = in.readByte() != 0;
                is_works_open = in.readByte() != 0;
                is_grow_road_open = in.readByte() != 0;
                is_works_sync = in.readByte() != 0;
                is_grow_road_sync = in.readByte() != 0;
                // Rebuilds each entry with AtArrBean.CREATOR to match writeTypedList; if a null
                // list was written, this returns null.
                at_arr = in.createTypedArrayList(AtArrBean.CREATOR);
                // readArrayList returns an untyped ArrayList that is assigned to List<Integer>.
                // The Integer class loader lets the boxed values written by writeList be
                // unmarshalled.
                work_attr = in.readArrayList(Integer.class.getClassLoader());
                // Read last because writeToParcel writes them last.
                width = in.readInt();
                height = in.readInt();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeString(created_at);
                dest.writeString(updated_at);
                dest.writeInt(user_id);
                dest.writeString(title);
                dest.writeString(desc);
                dest.writeInt(work_type);
                dest.writeString(thumb);
                dest.writeString(content);
                dest.writeByte((byte) (is_player_works ? 1 : 0));
                dest.writeString(play_attr);
                dest.writeInt(sign_id);
                dest.writeInt(race_id);
                dest.writeInt(views);
                dest.writeInt(likes);
                dest.writeString(at);
                dest.writeString(position);
                dest.writeByte((byte) (is_sale ? 1 : 0));
                dest.writeInt(goods_id);
                dest.writeDouble(price);
                dest.writeInt(sale_status);
                dest.writeByte((byte) (is_open ? 1 : 0));
                dest.writeString(to);
                dest.writeString(cate_ids);
                dest.writeString(cate_ids_arr);
                dest.writeByte((byte) (is_likes ? 1 : 0));
                dest.writeByte((byte) (is_follow ? 1 : 0));
                dest.writeByte((byte) (is_collect ? 1 : 0));
                dest.writeByte((byte) (is_top ? 1 : 0));
                dest.writeString(topic);
                dest.writeByte((byte) (is_grow_road_top ? 1 : 0));
                dest.writeByte((byte) (is_works_top ? 1 : 0));
                dest.writeByte((byte) (is_works_open ? 1 : 0));
                dest.writeByte((byte) (is_grow_road_open ? 1 : 0));
                dest.writeByte((byte) (is_works_sync ? 1 : 0));
                dest.writeByte((byte) (is_grow_road_sync ? 1 : 0));
                // Each AtArrBean is written through its own writeToParcel without its class name,
                // so the reading side must know the type and pass AtArrBean.CREATOR.
                dest.writeTypedList(at_arr);
                // writeList writes each element with a type tag, which is why the read needs a
                // class loader but no CREATOR.
                dest.writeList(work_attr);
                dest.writeInt(width);
                dest.writeInt(height);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Android finds this public static final field by the name CREATOR to rebuild DataBean
             * objects, so its name and modifiers must stay as they are; newArray returns an array
             * of nulls of the requested size.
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

            public int getId() {
                return id;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getTitle() {
                return title;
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

            public boolean isIs_sale() {
                return is_sale;
            }

            public double getPrice() {
                return price;
            }

            public boolean isIs_likes() {
                return is_likes;
            }

            public boolean isIs_works_top() {
                return is_works_top;
            }

            public boolean isIs_works_open() {
                return is_works_open;
            }

            public int getWidth() {
                return width;
            }

            /**
             * setWidth and setHeight are the only way, besides reading from a Parcel, to give
             * width and height a nonzero value.
             */
            public void setWidth(int width) {
                this.width = width;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            /**
             * Parceled as four fields in the order id, phone, nickname, avatar; its Parcel
             * constructor and writeToParcel must keep that order in step, as in DataBean.
             */
            public static class AtArrBean implements Parcelable {

                private int id;
                private String phone;
                private String nickname;
                private String avatar;

                public AtArrBean(int id, String phone, String nickname, String avatar) {
                    this.id = id;
                    this.phone = phone;
                    this.nickname = nickname;
                    this.avatar = avatar;
                }

                protected AtArrBean(Parcel in) {
                    id = in.readInt();
                    phone = in.readString();
                    nickname = in.readString();
                    avatar = in.readString();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(id);
                    dest.writeString(phone);
                    dest.writeString(nickname);
                    dest.writeString(avatar);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * DataBean's Parcel constructor uses this CREATOR through createTypedArrayList, so
                 * removing or renaming it breaks reading any DataBean from a Parcel.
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
            }
        }
    }
}
