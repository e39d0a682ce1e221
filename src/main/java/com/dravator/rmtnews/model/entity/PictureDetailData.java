/*
 * Holds the data for a picture detail view as mutable fields with bare accessors and no logic of
 * its own. Many fields mirror SimpleNews, but ContentType is int here while SimpleNews keeps it as
 * long, so copying from SimpleNews needs a cast. Images arrive two ways: ImgUrls as plain strings,
 * and ContentImage as PictureDetailItem entries that each add an Id and a Meno.
 */
package com.dravator.rmtnews.model.entity;

import java.util.List;

public class PictureDetailData {

    private String DisplayMode;
    private String Template;
    /**
     * CanComment is an int flag whose values nothing here limits; it reads 0 until set.
     */
    private int CanComment;
    /**
     * The counters Comments, Hates, Likes and Reads are long, so they can hold values past the int
     * range. The class itself never changes them.
     */
    private long Comments;
    private int ContentType;
    private long Hates;
    /**
     * Id is long here but int in LiveBean and SuspendParam, so ids from those types widen without
     * loss, but the reverse needs a narrowing cast.
     */
    private long Id;
    /**
     * ImgCount is stored on its own and is not kept in step with the sizes of ImgUrls or
     * ContentImage. Neither list setter updates it.
     */
    private int ImgCount;
    private String ImgUrl;
    /**
     * IssueTime is a raw string; no parsing or format check happens here.
     */
    private String IssueTime;
    private String LinkUrl;
    private String Meno;
    private long Likes;
    private long Reads;
    private String ShareUrl;
    private String SoundUrl;//音乐地址
    private String Source;
    private String Tags;
    private String VodUrl;//视频地址
    private long ThemeId;
    private String Title;
    /**
     * Both lists start null, and the getters return the stored reference, so changing a returned
     * list changes this object.
     */
    private List<String> ImgUrls;
    private List<PictureDetailItem> ContentImage;

    public String getDisplayMode() {
        return DisplayMode;
    }

    public void setDisplayMode(String displayMode) {
        DisplayMode = displayMode;
    }

    public String getTemplate() {
        return Template;
    }

    public void setTemplate(String template) {
        Template = template;
    }

    public int getCanComment() {
        return CanComment;
    }

    public void setCanComment(int CanComment) {
        this.CanComment = CanComment;
    }

    public long getComments() {
        return Comments;
    }

    public void setComments(long Comments) {
        this.Comments = Comments;
    }

    public int getContentType() {
        return ContentType;
    }

    public void setContentType(int ContentType) {
        this.ContentType = ContentType;
    }

    public long getHates() {
        return Hates;
    }

    public void setHates(long Hates) {
        this.Hates = Hates;
    }

    public long getId() {
        return Id;
    }

    public void setId(long Id) {
        this.Id = Id;
    }

    public int getImgCount() {
        return ImgCount;
    }

    public void setImgCount(int ImgCount) {
        this.ImgCount = ImgCount;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String ImgUrl) {
        this.ImgUrl = ImgUrl;
    }

    public List<String> getImgUrls() {
        return ImgUrls;
    }

    public void setImgUrls(List<String> ImgUrls) {
        this.ImgUrls = ImgUrls;
    }

    public String getIssueTime() {
        return IssueTime;
    }

    public void setIssueTime(String IssueTime) {
        this.IssueTime = IssueTime;
    }

    public long getLikes() {
        return Likes;
    }

    public void setLikes(long Likes) {
        this.Likes = Likes;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public void setLinkUrl(String LinkUrl) {
        this.LinkUrl = LinkUrl;
    }

    public String getMeno() {
        return Meno;
    }

    public void setMeno(String Meno) {
        this.Meno = Meno;
    }

    public long getReads() {
        return Reads;
    }

    public void setReads(long Reads) {
        this.Reads = Reads;
    }

    public String getShareUrl() {
        return ShareUrl;
    }

    public void setShareUrl(String ShareUrl) {
        this.ShareUrl = ShareUrl;
    }

    public String getSoundUrl() {
        return SoundUrl;
    }

    public void setSoundUrl(String SoundUrl) {
        this.SoundUrl = SoundUrl;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String Source) {
        this.Source = Source;
    }

    public String getTags() {
        return Tags;
    }

    public void setTags(String Tags) {
        this.Tags = Tags;
    }

    public long getThemeId() {
        return ThemeId;
    }

    public void setThemeId(long ThemeId) {
        this.ThemeId = ThemeId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getVodUrl() {
        return VodUrl;
    }

    public void setVodUrl(String VodUrl) {
        this.VodUrl = VodUrl;
    }

    public List<PictureDetailItem> getContentImage() {
        return ContentImage;
    }

    public void setContentImage(List<PictureDetailItem> ContentImage) {
        this.ContentImage = ContentImage;
    }


}
