/*
 * Holds a tag with an id and a name that can pass between Android components as a Parcelable:
 * writeToParcel flattens it, and CREATOR rebuilds it through the Parcel constructor.
 */
package com.cynerix.performance.bean.memory;

import android.os.Parcel;
import android.os.Parcelable;

public class SubmitWorkTagBean implements Parcelable {

    private int id;
    private String name;

    public SubmitWorkTagBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Reads in the same order writeToParcel writes, an int and then a String; reordering either
     * side shifts every value read after it.
     */
    protected SubmitWorkTagBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this public static field named CREATOR; newArray only allocates the
     * array and leaves each slot null.
     */
    public static final Creator<SubmitWorkTagBean> CREATOR = new Creator<SubmitWorkTagBean>() {
        @Override
        public SubmitWorkTagBean createFromParcel(Parcel in) {
            return new SubmitWorkTagBean(in);
        }

        @Override
        public SubmitWorkTagBean[] newArray(int size) {
            return new SubmitWorkTagBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
