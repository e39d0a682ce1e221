/*
 * Holds the data for one theme page: the theme's own fields (titles, media links, counters, tags)
 * and three nested lists. ThemeData holds sections, each with its own SimpleNews list; FocusData
 * holds carousel items; ContentList is a flat list of news items. It is a plain holder with a
 * getter and setter per field and no logic, so nothing here checks or links fields. Every
 * reference field starts null and every numeric field starts at zero until it is set.
 */
package com.dravator.rmtnews.model.entity;

import java.util.List;

public class ThemeInfoData {


    private String DisplayMode;

    private String Template;

    /**
     * Kept as an int rather than a boolean, so the setter stores whatever value it receives;
     * nothing here limits it to 0 or 1.
     */
    private int CanComment ;
    private String CarouselUrl;
    /**
     * Comments, Hates, Likes and Reads are longs, so counts above the int limit of about 2.1
     * billion still fit.
     */
    private long Comments;
    private int ContentType;
    private long Hates;
    private long Id;
    /**
     * ImgCount, ImgUrl and ImgUrls are set independently: storing a list of three URLs leaves
     * ImgCount at its previous value, so callers keep the three consistent.
     */
    private int ImgCount;
    private String ImgUrl;
    private List<String> ImgUrls;
    /**
     * Stored as plain text; no parsing or format check happens here.
     */
    private String IssueTime;

    private long Likes;
    private String LinkUrl;
    private String Meno;
    private long Reads;
    private String ShareUrl;
    private String SoundUrl;
    private String Source;
    private String Tags;
    private String TagsColor;
    /**
     * ThemeId is a separate field from Id, and neither setter touches the other.
     */
    private long ThemeId;
    private String Title;
    private String VodUrl;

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

    public void setCanComment(int canComment) {
        CanComment = canComment;
    }

    public String getCarouselUrl() {
        return CarouselUrl;
    }

    public void setCarouselUrl(String carouselUrl) {
        CarouselUrl = carouselUrl;
    }

    public long getComments() {
        return Comments;
    }

    public void setComments(long comments) {
        Comments = comments;
    }

    public int getContentType() {
        return ContentType;
    }

    public void setContentType(int contentType) {
        ContentType = contentType;
    }

    public long getHates() {
        return Hates;
    }

    public void setHates(long hates) {
        Hates = hates;
    }

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public int getImgCount() {
        return ImgCount;
    }

    public void setImgCount(int imgCount) {
        ImgCount = imgCount;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public List<String> getImgUrls() {
        return ImgUrls;
    }

    public void setImgUrls(List<String> imgUrls) {
        ImgUrls = imgUrls;
    }

    public String getIssueTime() {
        return IssueTime;
    }

    public void setIssueTime(String issueTime) {
        IssueTime = issueTime;
    }

    public long getLikes() {
        return Likes;
    }

    public void setLikes(long likes) {
        Likes = likes;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        LinkUrl = linkUrl;
    }

    public String getMeno() {
        return Meno;
    }

    public void setMeno(String meno) {
        Meno = meno;
    }

    public long getReads() {
        return Reads;
    }

    public void setReads(long reads) {
        Reads = reads;
    }

    public String getSoundUrl() {
        return SoundUrl;
    }

    public void setSoundUrl(String soundUrl) {
        SoundUrl = soundUrl;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    public String getTags() {
        return Tags;
    }

    public void setTags(String tags) {
        Tags = tags;
    }

    public String getTagsColor() {
        return TagsColor;
    }

    public void setTagsColor(String tagsColor) {
        TagsColor = tagsColor;
    }

    public long getThemeId() {
        return ThemeId;
    }

    public void setThemeId(long themeId) {
        ThemeId = themeId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getVodUrl() {
        return VodUrl;
    }

    public void setVodUrl(String vodUrl) {
        VodUrl = vodUrl;
    }

    public String getShareUrl() {
        return ShareUrl;
    }

    public void setShareUrl(String shareUrl) {
        ShareUrl = shareUrl;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object; the other
     * list getters behave the same way.
     */
    public List<ThemeData> getThemeData() {
        return ThemeData;
    }

    public void setThemeData(List<ThemeData> themeData) {
        ThemeData = themeData;
    }

    public List<CarouselNews> getFocusData() {
        return FocusData;
    }

    public void setFocusData(List<CarouselNews> focusData) {
        FocusData = focusData;
    }

    /**
     * These three list fields sit below their accessors; none has an initializer, so each starts
     * null.
     */
    private List<ThemeData> ThemeData ;

    private List<CarouselNews> FocusData ;

    private List<SimpleNews> ContentList ;

    public List<SimpleNews> getContentList() {
        return ContentList;
    }

    public void setContentList(List<SimpleNews> contentList) {
        ContentList = contentList;
    }
}
