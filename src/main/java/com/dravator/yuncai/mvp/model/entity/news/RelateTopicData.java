/*
 * Pairs a linked topic's id with its title and carries them between components as a Parcelable.
 */
package com.dravator.yuncai.mvp.model.entity.news;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 关联专题实体
 */
public class RelateTopicData implements Parcelable {
    private long Id;
    private String Title;

    /**
     * Takes both values as given; Title is not checked for null.
     */
    public RelateTopicData(long id, String title) {
        Id = id;
        Title = title;
    }

    /**
     * Reads the long Id before the String Title, matching writeToParcel, so the two methods must
     * change together.
     */
    protected RelateTopicData(Parcel in) {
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
     * RelationTopic field.
     */
    public static final Creator<RelateTopicData> CREATOR = new Creator<RelateTopicData>() {
        @Override
        public RelateTopicData createFromParcel(Parcel in) {
            return new RelateTopicData(in);
        }

        @Override
        public RelateTopicData[] newArray(int size) {
            return new RelateTopicData[size];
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
