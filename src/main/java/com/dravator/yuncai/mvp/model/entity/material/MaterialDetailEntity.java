/*
 * Holds the details of one material item, either an image or a video, and can be passed between
 * Android components as a Parcelable. It is also a MultiItemEntity, so a multi-type list adapter
 * picks the item's layout from MaterialsType. The parcel constructor and writeToParcel share one
 * fixed field order, and the nested VideoImgUrl is left out of that order. The URL getters fall
 * back to MaterialsFile when the specific URL is empty. getVideoFirstImgUrl falls back to the raw
 * VideoUrl field instead.
 */
package com.dravator.yuncai.mvp.model.entity.material;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MaterialDetailEntity implements Parcelable, MultiItemEntity {
    /**
     * 素材类型 1表示图片 2表示视频
     */
    public static final int TYPE_MATERIAL_IMG = 1;
    /**
     * These values double as adapter item types, because getItemType returns MaterialsType
     * unchanged; any other number passes through as its own type.
     */
    public static final int TYPE_MATERIAL_VID = 2;
    /**
     * Android uses this creator to rebuild instances, and every instance goes through the Parcel
     * constructor below.
     */
    public static final Creator<MaterialDetailEntity> CREATOR = new Creator<MaterialDetailEntity>() {
        @Override
        public MaterialDetailEntity createFromParcel(Parcel in) {
            return new MaterialDetailEntity(in);
        }

        @Override
        public MaterialDetailEntity[] newArray(int size) {
            return new MaterialDetailEntity[size];
        }
    };
    private long Id;
    private long TaskId;
    /**
     * String fields start as empty strings, so their getters return non-null unless a setter or a
     * Parcel supplies null.
     */
    private String Title = "";
    private String MaterialsFile = "";
    private int States;
    private int High;
    private int Wide;
    /**
     * This field is never written to a Parcel. An instance rebuilt from a Parcel keeps this fresh
     * object with an empty Url, so getVideoFirstImgUrl then returns VideoUrl.
     */
    private VideoImgUrl VideoImgUrl = new VideoImgUrl();
    private String ImgUrl = "";
    private String VideoUrl = "";
    private int MaterialsType;
    /**
     * The default is the text "0", not a number, so callers that need arithmetic must parse it.
     */
    private String VideoLength = "0";
    private String CreateIP = "";
    private String IssueTime = "";
    private String Editors = "";
    private String Format = "";
    private String Resolution = "";
    private String MaterialsSize = "";
    private String VideoEncoding = "";
    private String KBps = "";
    private String AudioEncoding = "";
    private String AudioSample = "";
    private long MaterialsId;
    private long CreateTime;

    public MaterialDetailEntity() {
    }

    /**
     * Only Id is set here; all other fields keep their initializer defaults.
     */
    public MaterialDetailEntity(long id) {
        Id = id;
    }

    /**
     * Each read must match writeToParcel's write order and type exactly. Inserting, removing or
     * reordering one field on only one side shifts every later value.
     */
    protected MaterialDetailEntity(Parcel in) {
        Id = in.readLong();
        TaskId = in.readLong();
        Title = in.readString();
        MaterialsFile = in.readString();
        States = in.readInt();
        High = in.readInt();
        Wide = in.readInt();
        ImgUrl = in.readString();
        VideoUrl = in.readString();
        MaterialsType = in.readInt();
        VideoLength = in.readString();
        CreateIP = in.readString();
        IssueTime = in.readString();
        Editors = in.readString();
        Format = in.readString();
        Resolution = in.readString();
        MaterialsSize = in.readString();
        VideoEncoding = in.readString();
        KBps = in.readString();
        AudioEncoding = in.readString();
        AudioSample = in.readString();
        MaterialsId = in.readLong();
        CreateTime = in.readLong();
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(long createTime) {
        CreateTime = createTime;
    }

    public long getMaterialsId() {
        return MaterialsId;
    }

    public void setMaterialsId(long materialsId) {
        MaterialsId = materialsId;
    }

    public long getTaskId() {
        return TaskId;
    }

    public void setTaskId(long taskId) {
        TaskId = taskId;
    }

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

    public String getMaterialsFile() {
        return MaterialsFile;
    }

    public void setMaterialsFile(String materialsFile) {
        MaterialsFile = materialsFile;
    }

    public int getStates() {
        return States;
    }

    public void setStates(int states) {
        States = states;
    }

    public int getHigh() {
        return High;
    }

    public void setHigh(int high) {
        High = high;
    }

    public int getWide() {
        return Wide;
    }

    public void setWide(int wide) {
        Wide = wide;
    }

    public com.dravator.yuncai.mvp.model.entity.material.VideoImgUrl getVideoImgUrl() {
        return VideoImgUrl;
    }

    public void setVideoImgUrl(com.dravator.yuncai.mvp.model.entity.material.VideoImgUrl videoImgUrl) {
        VideoImgUrl = videoImgUrl;
    }

    /**
     * The result comes from VideoImgUrl's Url when that is non-empty, otherwise from the raw
     * VideoUrl field. Example: Url "" and VideoUrl "a.mp4" gives "a.mp4". With both empty it
     * returns "", because it does not reach the MaterialsFile fallback that getVideoUrl uses.
     */
    public String getVideoFirstImgUrl() {
        if (VideoImgUrl == null) {
            return VideoUrl;
        }
        // TextUtils.isEmpty treats null and "" alike, so a null Url also falls back.
        if (TextUtils.isEmpty(VideoImgUrl.getUrl())) {
            return VideoUrl;
        }
        return VideoImgUrl.getUrl();
    }

    public int getMaterialsType() {
        return MaterialsType;
    }

    public void setMaterialsType(int materialsType) {
        MaterialsType = materialsType;
    }

    public String getVideoLength() {
        return VideoLength;
    }

    public void setVideoLength(String videoLength) {
        VideoLength = videoLength;
    }

    public String getCreateIP() {
        return CreateIP;
    }

    public void setCreateIP(String createIP) {
        CreateIP = createIP;
    }

    public String getIssueTime() {
        return IssueTime;
    }

    public void setIssueTime(String issueTime) {
        IssueTime = issueTime;
    }

    public String getEditors() {
        return Editors;
    }

    public void setEditors(String editors) {
        Editors = editors;
    }

    public String getFormat() {
        return Format;
    }

    public void setFormat(String format) {
        Format = format;
    }

    public String getResolution() {
        return Resolution;
    }

    public void setResolution(String resolution) {
        Resolution = resolution;
    }

    public String getMaterialsSize() {
        return MaterialsSize;
    }

    public void setMaterialsSize(String materialsSize) {
        MaterialsSize = materialsSize;
    }

    public String getVideoEncoding() {
        return VideoEncoding;
    }

    public void setVideoEncoding(String videoEncoding) {
        VideoEncoding = videoEncoding;
    }

    public String getKBps() {
        return KBps;
    }

    public void setKBps(String kBps) {
        KBps = kBps;
    }

    public String getAudioEncoding() {
        return AudioEncoding;
    }

    public void setAudioEncoding(String audioEncoding) {
        AudioEncoding = audioEncoding;
    }

    public String getAudioSample() {
        return AudioSample;
    }

    public void setAudioSample(String audioSample) {
        AudioSample = audioSample;
    }

    /**
     * If ImgUrl is null or "", MaterialsFile is returned instead. Example: ImgUrl "" and
     * MaterialsFile "m.jpg" gives "m.jpg". writeToParcel stores the raw field, not this result.
     */
    public String getImgUrl() {

        if (TextUtils.isEmpty(ImgUrl)) {
            return MaterialsFile;
        } else {
            return ImgUrl;
        }
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    /**
     * Same rule as getImgUrl: an empty or null VideoUrl is replaced by MaterialsFile.
     */
    public String getVideoUrl() {
        if (TextUtils.isEmpty(VideoUrl)) {
            return MaterialsFile;
        } else {
            return VideoUrl;
        }
    }

    public void setVideoUrl(String videoUrl) {
        VideoUrl = videoUrl;
    }

    /**
     * Delegates to MaterialsType, so changing that field changes which layout the adapter uses for
     * this row.
     */
    @Override
    public int getItemType() {
        return getMaterialsType();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirrors the Parcel constructor field by field. VideoImgUrl is left out, so its Url, High
        // and Wide are lost across a Parcel round trip.
        dest.writeLong(Id);
        dest.writeLong(TaskId);
        dest.writeString(Title);
        dest.writeString(MaterialsFile);
        dest.writeInt(States);
        dest.writeInt(High);
        dest.writeInt(Wide);
        dest.writeString(ImgUrl);
        dest.writeString(VideoUrl);
        dest.writeInt(MaterialsType);
        dest.writeString(VideoLength);
        dest.writeString(CreateIP);
        dest.writeString(IssueTime);
        dest.writeString(Editors);
        dest.writeString(Format);
        dest.writeString(Resolution);
        dest.writeString(MaterialsSize);
        dest.writeString(VideoEncoding);
        dest.writeString(KBps);
        dest.writeString(AudioEncoding);
        dest.writeString(AudioSample);
        dest.writeLong(MaterialsId);
        dest.writeLong(CreateTime);
    }
}
