/*
 * Wraps a locally picked media item as a list cell whose kind is one of TYPE_ADD, TYPE_IMG,
 * TYPE_VID or TYPE_MORE. getItemType hands that kind to the multi-item list adapter, which picks
 * the layout from it. The whole entry can also be passed between components as a Parcelable.
 */
package com.dravator.yuncai.mvp.model.entity.news;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.luck.picture.lib.entity.LocalMedia;

public class NewsPhotoListEntity implements MultiItemEntity, Parcelable {

    public static final int TYPE_ADD = 1;
    public static final int TYPE_IMG = 2;
    public static final int TYPE_VID = 3;
    public static final int TYPE_MORE = 4;

    /**
     * Any int can be stored here, though only 1 to 4 have named constants.
     */
    protected int type;

    private LocalMedia localMedia;

    public NewsPhotoListEntity() {
    }

    public NewsPhotoListEntity(int type, LocalMedia localMedia) {
        this.type = type;
        this.localMedia = localMedia;
    }

    protected NewsPhotoListEntity(Parcel in) {
        type = in.readInt();
        localMedia = in.readParcelable(LocalMedia.class.getClassLoader());
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public LocalMedia getLocalMedia() {
        return localMedia;
    }

    public void setLocalMedia(LocalMedia localMedia) {
        this.localMedia = localMedia;
    }

    /**
     * Prefers the compressed path and falls back to the original path when the compressed one is
     * null or empty; localMedia must be set before this is called.
     */
    public String getImageUrl() {
        if (TextUtils.isEmpty(localMedia.getCompressPath())) {
            return localMedia.getPath();
        } else {
            return localMedia.getCompressPath();
        }
    }

    @Override
    public int getItemType() {
        return type;
    }

    public static final Creator<NewsPhotoListEntity> CREATOR = new Creator<NewsPhotoListEntity>() {
        @Override
        public NewsPhotoListEntity createFromParcel(Parcel in) {
            return new NewsPhotoListEntity(in);
        }

        @Override
        public NewsPhotoListEntity[] newArray(int size) {
            return new NewsPhotoListEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // type is written before localMedia, the same order the Parcel constructor reads them.
        dest.writeInt(type);
        dest.writeParcelable(localMedia, flags);
    }
}
