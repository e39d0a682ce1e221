/*
 * Holds the publishing attributes of a news item: authors, issue time, owning column, sharing and
 * comment switches, images, linked topic, task and clues, content history and secondary columns.
 * It is sent between components as a Parcelable, and the Parcel constructor must read fields in
 * exactly the order writeToParcel writes them. Single nested objects travel through
 * writeParcelable and readParcelable with their own class loaders. Nested lists travel as typed
 * lists that each element type's CREATOR rebuilds.
 */
package com.dravator.yuncai.mvp.model.entity.news;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravator.yuncai.mvp.model.entity.work.TaskHistoryListData;

import java.util.List;

public class NewsAttributeData implements Parcelable {

    private String Authors;
    private long IssueTime;
    private String Source;
    private long ModilarId;
    private String ModilarTitle;
    private String ShareUrl;
    /**
     * CanComment, IsOriginal, IsSpecial and IsShare are int flags rather than booleans and are
     * parceled with writeInt.
     */
    private int CanComment;
    private int IsOriginal;
    private int IsSpecial;
    private int IsShare;
    private long SelectIdTopicId;
    private long WorkTaskId;
    private List<String> ImgUrls;
    private RelateTopicData RelationTopic;
    private RelateTaskData RelationTask;
    private RelateClueData RelationClues;
    private List<TaskHistoryListData> ContentLogs;
    private List<SubColumnData> ViceModilars;

    /**
     * Leaves every reference field null and every number zero until the setters fill them.
     */
    public NewsAttributeData() {
    }

    protected NewsAttributeData(Parcel in) {
        Authors = in.readString();
        IssueTime = in.readLong();
        Source = in.readString();
        ModilarId = in.readLong();
        ModilarTitle = in.readString();
        ShareUrl = in.readString();
        CanComment = in.readInt();
        IsOriginal = in.readInt();
        IsSpecial = in.readInt();
        IsShare = in.readInt();
        SelectIdTopicId = in.readLong();
        WorkTaskId = in.readLong();
        // createStringArrayList returns null when a null list was written, so ImgUrls may still be
        // null after unparceling.
        ImgUrls = in.createStringArrayList();
        // Each nested object is read with its own class's loader so Parcel can find that type's
        // CREATOR; a null written by writeParcelable reads back as null.
        RelationTopic = in.readParcelable(RelateTopicData.class.getClassLoader());
        RelationTask = in.readParcelable(RelateTaskData.class.getClassLoader());
        RelationClues = in.readParcelable(RelateClueData.class.getClassLoader());
        // Relies on TaskHistoryListData and SubColumnData each exposing a CREATOR; a null list
        // written by writeTypedList yields null here.
        ContentLogs = in.createTypedArrayList(TaskHistoryListData.CREATOR);
        ViceModilars = in.createTypedArrayList(SubColumnData.CREATOR);
    }


    /**
     * Writes in the same order the Parcel constructor reads; flags is passed unchanged to the
     * nested parcelables.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Authors);
        dest.writeLong(IssueTime);
        dest.writeString(Source);
        dest.writeLong(ModilarId);
        dest.writeString(ModilarTitle);
        dest.writeString(ShareUrl);
        dest.writeInt(CanComment);
        dest.writeInt(IsOriginal);
        dest.writeInt(IsSpecial);
        dest.writeInt(IsShare);
        dest.writeLong(SelectIdTopicId);
        dest.writeLong(WorkTaskId);
        dest.writeStringList(ImgUrls);
        dest.writeParcelable(RelationTopic, flags);
        dest.writeParcelable(RelationTask, flags);
        dest.writeParcelable(RelationClues, flags);
        dest.writeTypedList(ContentLogs);
        dest.writeTypedList(ViceModilars);
    }

    public long getModilarId() {
        return ModilarId;
    }

    public void setModilarId(long modilarId) {
        ModilarId = modilarId;
    }

    public List<SubColumnData> getViceModilars() {
        return ViceModilars;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list show
     * through here.
     */
    public void setViceModilars(List<SubColumnData> viceModilars) {
        ViceModilars = viceModilars;
    }

    /**
     * Parcel uses this to rebuild instances, including when NewsDetailData reads its AttributeData
     * field with readParcelable.
     */
    public static final Creator<NewsAttributeData> CREATOR = new Creator<NewsAttributeData>() {
        @Override
        public NewsAttributeData createFromParcel(Parcel in) {
            return new NewsAttributeData(in);
        }

        @Override
        public NewsAttributeData[] newArray(int size) {
            return new NewsAttributeData[size];
        }
    };

    public long getIssueTime() {
        return IssueTime;
    }

    public void setIssueTime(long issueTime) {
        IssueTime = issueTime;
    }

    public String getModilarTitle() {
        return ModilarTitle;
    }

    public void setModilarTitle(String modilarTitle) {
        ModilarTitle = modilarTitle;
    }

    public long getSelectIdTopicId() {
        return SelectIdTopicId;
    }

    public void setSelectIdTopicId(long selectIdTopicId) {
        SelectIdTopicId = selectIdTopicId;
    }

    public long getWorkTaskId() {
        return WorkTaskId;
    }

    public void setWorkTaskId(long workTaskId) {
        WorkTaskId = workTaskId;
    }

    public String getAuthors() {
        return Authors;
    }

    public void setAuthors(String authors) {
        Authors = authors;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    /**
     * Reads the same ModilarId field as getModilarId, so both getters always agree and either
     * setter changes the value seen by both.
     */
    public long getModliarId() {
        return ModilarId;
    }

    /**
     * Writes ModilarId exactly as setModilarId does.
     */
    public void setModliarId(long modliarId) {
        ModilarId = modliarId;
    }

    public String getShareUrl() {
        return ShareUrl;
    }

    public void setShareUrl(String shareUrl) {
        ShareUrl = shareUrl;
    }

    public int getCanComment() {
        return CanComment;
    }

    public void setCanComment(int canComment) {
        CanComment = canComment;
    }

    public int getIsOriginal() {
        return IsOriginal;
    }

    public void setIsOriginal(int isOriginal) {
        IsOriginal = isOriginal;
    }

    public int getIsSpecial() {
        return IsSpecial;
    }

    public void setIsSpecial(int isSpecial) {
        IsSpecial = isSpecial;
    }

    public int getIsShare() {
        return IsShare;
    }

    public void setIsShare(int isShare) {
        IsShare = isShare;
    }

    public List<String> getImgUrls() {
        return ImgUrls;
    }

    public void setImgUrls(List<String> imgUrls) {
        ImgUrls = imgUrls;
    }

    public RelateTopicData getRelationTopic() {
        return RelationTopic;
    }

    public void setRelationTopic(RelateTopicData relationTopic) {
        RelationTopic = relationTopic;
    }

    public RelateTaskData getRelationTask() {
        return RelationTask;
    }

    public void setRelationTask(RelateTaskData relationTask) {
        RelationTask = relationTask;
    }

    public RelateClueData getRelationClues() {
        return RelationClues;
    }

    public void setRelationClues(RelateClueData relationClues) {
        RelationClues = relationClues;
    }

    public List<TaskHistoryListData> getContentLogs() {
        return ContentLogs;
    }

    public void setContentLogs(List<TaskHistoryListData> contentLogs) {
        ContentLogs = contentLogs;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
