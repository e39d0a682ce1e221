/*
 * Pairs a linked clue's title with its URL and carries both between components as a Parcelable.
 */
package com.dravator.yuncai.mvp.model.entity.news;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 关联线索实体类
 */
public class RelateClueData implements Parcelable {
    private String ClueTitle;
    private String ClueUrl;

    /**
     * Stores both values as given; neither is checked for null or empty.
     */
    public RelateClueData(String clueTitle, String clueUrl) {
        ClueTitle = clueTitle;
        ClueUrl = clueUrl;
    }

    /**
     * Reads ClueTitle and then ClueUrl, the order writeToParcel writes them; swapping either side
     * would silently exchange the two strings.
     */
    protected RelateClueData(Parcel in) {
        ClueTitle = in.readString();
        ClueUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ClueTitle);
        dest.writeString(ClueUrl);
    }

    /**
     * Parcel uses this to rebuild instances, including when NewsAttributeData reads its
     * RelationClues field.
     */
    public static final Creator<RelateClueData> CREATOR = new Creator<RelateClueData>() {
        @Override
        public RelateClueData createFromParcel(Parcel in) {
            return new RelateClueData(in);
        }

        @Override
        public RelateClueData[] newArray(int size) {
            return new RelateClueData[size];
        }
    };

    public String getClueUrl() {
        return ClueUrl;
    }

    public void setClueUrl(String clueUrl) {
        ClueUrl = clueUrl;
    }

    public String getClueTitle() {
        return ClueTitle;
    }

    public void setClueTitle(String clueTitle) {
        ClueTitle = clueTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
