/*
 * Holds a person's id and name and lets Android parcel them: writeToParcel writes the id then the
 * name, and the Parcel constructor, reached through CREATOR, reads them back in that order.
 */
package com.dravator.yuncai.mvp.model.entity.news;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 关联人员实体类
 */
public class RelatePeopleData implements Parcelable {
    private long Id;
    private String Name;

    public RelatePeopleData(long id, String name) {
        Id = id;
        Name = name;
    }

    protected RelatePeopleData(Parcel in) {
        // Reads must match the write order in writeToParcel, long before string, or the fields
        // come back mixed up.
        Id = in.readLong();
        Name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(Id);
        dest.writeString(Name);
    }

    public static final Creator<RelatePeopleData> CREATOR = new Creator<RelatePeopleData>() {
        @Override
        public RelatePeopleData createFromParcel(Parcel in) {
            return new RelatePeopleData(in);
        }

        @Override
        public RelatePeopleData[] newArray(int size) {
            return new RelatePeopleData[size];
        }
    };

    public long getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
