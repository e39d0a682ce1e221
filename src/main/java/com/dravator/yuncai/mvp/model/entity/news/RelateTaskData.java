/*
 * Pairs a linked task's id with its title and carries them between components as a Parcelable.
 */
package com.dravator.yuncai.mvp.model.entity.news;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 关联任务实体类
 */
public class RelateTaskData implements Parcelable {
    private long Id;
    private String Title;

    /**
     * Takes both values as given; Title is not checked for null.
     */
    public RelateTaskData(long id, String title) {
        Id = id;
        Title = title;
    }

    /**
     * Reads the long Id before the String Title, matching writeToParcel, so the two methods must
     * change together.
     */
    protected RelateTaskData(Parcel in) {
        Id = in.readLong();
        Title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(Id);
        dest.writeString(Title);
    }

    /**
     * Parcel uses this to rebuild instances, including when NewsAttributeData reads its
     * RelationTask field.
     */
    public static final Creator<RelateTaskData> CREATOR = new Creator<RelateTaskData>() {
        @Override
        public RelateTaskData createFromParcel(Parcel in) {
            return new RelateTaskData(in);
        }

        @Override
        public RelateTaskData[] newArray(int size) {
            return new RelateTaskData[size];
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
