/*
 * Pairs a secondary column's id with its title and carries them between components as a
 * Parcelable.
 */
package com.dravator.yuncai.mvp.model.entity.news;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 子栏目实体类
 */
public class SubColumnData implements Parcelable {
    private long Id;
    private String Title;

    /**
     * Takes both values as given; Title is not checked for null.
     */
    public SubColumnData(long id, String title) {
        Id = id;
        Title = title;
    }

    /**
     * Reads the long Id before the String Title, matching writeToParcel, so the two methods must
     * change together.
     */
    protected SubColumnData(Parcel in) {
        Id = in.readLong();
        Title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(Id);
        dest.writeString(Title);
    }

    /**
     * createTypedArrayList uses this in NewsAttributeData to rebuild each entry of ViceModilars.
     */
    public static final Creator<SubColumnData> CREATOR = new Creator<SubColumnData>() {
        @Override
        public SubColumnData createFromParcel(Parcel in) {
            return new SubColumnData(in);
        }

        @Override
        public SubColumnData[] newArray(int size) {
            return new SubColumnData[size];
        }
    };

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
