/*
 * Holds one entry of a live schedule as plain mutable fields. Each field has a getter and setter
 * with no validation or conversion. LiveDetailEntity carries an ArrayList of these as its
 * playbill, next to a SimpleNews detail.
 */
package com.dravator.rmtnews.model.entity;

public class LiveBean {

    /**
     * EndTime, Date and Time are kept as raw strings, so nothing here checks their format.
     * Comparing or ordering entries by time needs parsing by the caller.
     */
    private String EndTime;
    private int appId;
    /**
     * appKey is typed as Object, so it can hold any value or null, and callers must cast it before
     * use.
     */
    private Object appKey;
    private int projectId;
    private int ContentId;
    private String Date;
    private int Id;
    private String Time;
    private String Title;
    private String VideoUrl;
    /**
     * playState is a free string with no link to IsNow; setting one never updates the other.
     */
    private String playState;
    /**
     * IsNow is an int flag whose values this class does not limit; it reads 0 until set.
     */
    private int IsNow;

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public Object getAppKey() {
        return appKey;
    }

    public void setAppKey(Object appKey) {
        this.appKey = appKey;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public int getContentId() {
        return ContentId;
    }

    public void setContentId(int ContentId) {
        this.ContentId = ContentId;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl(String VideoUrl) {
        this.VideoUrl = VideoUrl;
    }

    public int getIsNow() {
        return IsNow;
    }

    public void setIsNow(int IsNow) {
        this.IsNow = IsNow;
    }

    public String getPlayState() {
        return playState;
    }

    public void setPlayState(String playState) {
        this.playState = playState;
    }
}
