/*
 * Parcelable carrier for upload broadcasts. It is built either from a remote URL and a local path,
 * or from a saved entity whose materials file becomes the URL. Fields are written and read in the
 * same order (URL, path, entity), which Parcel needs because it stores no field names.
 */
package com.dravator.yuncai.upload;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravator.yuncai.mvp.model.entity.material.MaterialDetailEntity;

/**
 * 上传广播携带的数据: 远程地址, 本地路径, 以及保存成功后的成果(类型取自成果, 没有成果时为 0)
 */
public class UploadData implements Parcelable {
    private String netUrl;
    private String localPath;
    private MaterialDetailEntity detailEntity;

    public UploadData(String netUrl, String localPath) {
        this.netUrl = netUrl;
        this.localPath = localPath;
    }

    public UploadData(MaterialDetailEntity detailEntity, String localPath) {
        this(detailEntity.getMaterialsFile(), localPath);
        this.detailEntity = detailEntity;
    }

    protected UploadData(Parcel in) {
        netUrl = in.readString();
        localPath = in.readString();
        // The entity's own class loader lets the Parcel rebuild it, and a null entity written by
        // writeParcelable reads back as null.
        detailEntity = in.readParcelable(MaterialDetailEntity.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(netUrl);
        dest.writeString(localPath);
        dest.writeParcelable(detailEntity, flags);
    }

    /**
     * Required by Parcelable; createFromParcel goes through the protected Parcel constructor.
     */
    public static final Creator<UploadData> CREATOR = new Creator<UploadData>() {
        @Override
        public UploadData createFromParcel(Parcel in) {
            return new UploadData(in);
        }

        @Override
        public UploadData[] newArray(int size) {
            return new UploadData[size];
        }
    };

    public String getNetUrl() {
        return netUrl;
    }

    public String getLocalPath() {
        return localPath;
    }

    public MaterialDetailEntity getDetailEntity() {
        return detailEntity;
    }

    public int getType() {
        return detailEntity == null ? 0 : detailEntity.getMaterialsType();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
