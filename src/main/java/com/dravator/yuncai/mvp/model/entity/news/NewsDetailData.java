/*
 * Holds one news item's id, title, body and owning ids, with its attributes nested as a
 * NewsAttributeData. It crosses components as a Parcelable: writeToParcel writes the scalar fields
 * first and the nested attributes last, and the Parcel constructor reads them back in that same
 * order.
 */
package com.dravator.yuncai.mvp.model.entity.news;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsDetailData implements Parcelable {
    private long Id;
    private String Title;
    private String Content;
    private int appId;
    private int projectId;
    private long adminId;

    private NewsAttributeData AttributeData;

    /**
     * This is the only constructor, so instances come from a Parcel through CREATOR or from code
     * that can reach a protected constructor.
     */
    protected NewsDetailData(Parcel in) {
        Id = in.readLong();
        Title = in.readString();
        Content = in.readString();
        appId = in.readInt();
        projectId = in.readInt();
        adminId = in.readLong();
        // Uses NewsAttributeData's class loader so its CREATOR can be found; a null AttributeData
        // written by writeParcelable comes back null.
        AttributeData = in.readParcelable(NewsAttributeData.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(Id);
        dest.writeString(Title);
        dest.writeString(Content);
        dest.writeInt(appId);
        dest.writeInt(projectId);
        dest.writeLong(adminId);
        // Must stay last to match the read order; flags is passed on to the nested write.
        dest.writeParcelable(AttributeData, flags);
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing here carries a file descriptor.
        return 0;
    }

    public static final Creator<NewsDetailData> CREATOR = new Creator<NewsDetailData>() {
        @Override
        public NewsDetailData createFromParcel(Parcel in) {
            return new NewsDetailData(in);
        }

        @Override
        public NewsDetailData[] newArray(int size) {
            return new NewsDetailData[size];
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

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public long getAdminId() {
        return adminId;
    }

    public void setAdminId(long adminId) {
        this.adminId = adminId;
    }

    public NewsAttributeData getAttributeData() {
        return AttributeData;
    }

    public void setAttributeData(NewsAttributeData attributeData) {
        AttributeData = attributeData;
    }
}
