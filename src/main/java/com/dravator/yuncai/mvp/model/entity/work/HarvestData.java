/*
 * Wraps a material record as a Parcelable list item built on NewsPhotoListEntity, adding an upload
 * state and a harvest type. Instances are made empty, from an existing material, or from a picked
 * LocalMedia plus an id. Parceling writes and reads the parent's data first, then its own three
 * fields in one fixed order. Equality and hashing use only the material id, so items with id 0
 * match nothing but themselves.
 */
package com.dravator.yuncai.mvp.model.entity.work;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.dravator.yuncai.mvp.model.entity.material.MaterialDetailEntity;
import com.dravator.yuncai.mvp.model.entity.news.NewsPhotoListEntity;

public class HarvestData extends NewsPhotoListEntity implements Parcelable {
    public static final int STATE_IS_UPLOADED = 1;//已上传
    public static final int STATE_IS_UPLOADING = 2;//正在上传
    public static final int STATE_IS_WAITING_UPLOAD = 3;//等待上传
    private MaterialDetailEntity harvestData;
    private int harvestType;
    /**
     * New instances start as already uploaded; code that creates pending items must set the state
     * explicitly.
     */
    private int state = STATE_IS_UPLOADED;

    public static final int HARVEST_TYPE_PHOTO = 1;
    public static final int HARVEST_TYPE_VIDEO = 2;

    public HarvestData() {

    }

    public HarvestData(MaterialDetailEntity harvestData) {
        this.harvestData = harvestData;

    }

    public HarvestData(int itemType, LocalMedia media, long harvestId) {
        super(itemType, media);
        // Wraps only the id in a new MaterialDetailEntity so getHarvestId, and with it equals and
        // hashCode, work at once.
        harvestData = new MaterialDetailEntity(harvestId);

    }

    protected HarvestData(Parcel in) {
        // Parent fields come first, then state, harvestType and harvestData, the same order
        // writeToParcel uses; changing either side alone corrupts the restored object.
        super(in);
        state = in.readInt();
        harvestType = in.readInt();
        harvestData = in.readParcelable(MaterialDetailEntity.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(state);
        dest.writeInt(harvestType);
        dest.writeParcelable(harvestData, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HarvestData> CREATOR = new Creator<HarvestData>() {
        @Override
        public HarvestData createFromParcel(Parcel in) {
            return new HarvestData(in);
        }

        @Override
        public HarvestData[] newArray(int size) {
            return new HarvestData[size];
        }
    };

    public int getHarvestType() {
        return harvestType;
    }

    public void setHarvestType(int harvestType) {
        this.harvestType = harvestType;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public MaterialDetailEntity getHarvestData() {
        return harvestData;
    }

    public void setHarvestData(MaterialDetailEntity harvestData) {
        this.harvestData = harvestData;
    }

    public String getFilePath() {
        // Item type 2 returns the compressed path when it is non-empty and the original path
        // otherwise; type 3 always returns the original path; any other type gives "". For types 2
        // and 3 getLocalMedia must not be null.
        if (getItemType() == 2) {
            // prefer the compressed file when there is one
            return TextUtils.isEmpty(getLocalMedia().getCompressPath()) ? getLocalMedia().getPath() : getLocalMedia().getCompressPath();
        } else if (getItemType() == 3) {
            return getLocalMedia().getPath();
        } else {
            return "";
        }
    }


    public long getHarvestId() {
        // A missing material counts as id 0, which equals treats as having no identity.
        if (harvestData == null) {
            return 0;
        }
        return harvestData.getId();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof HarvestData) {
            HarvestData other =(HarvestData) obj;
            // An id of 0 on either side makes two distinct objects unequal even when they share
            // media, so a HashSet can hold several id-0 items.
            if(other.getHarvestId()==0){
                return false;
            }
            if(getHarvestId()==0){
                return false;
            }
            return getHarvestId() == other.getHarvestId();
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // The long id is narrowed to int, so ids that differ only in the high 32 bits collide;
        // equal objects still get equal hashes.
        return (int)getHarvestId();
    }
}
