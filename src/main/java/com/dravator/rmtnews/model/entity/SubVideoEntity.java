/*
 * Holds one selectable video entry: three ids, a Title, a VideoFile and an isSelect flag. Title
 * and VideoFile start as empty strings and isSelect as false. A fresh object therefore returns no
 * null from those getters unless a setter is given null.
 */
package com.dravator.rmtnews.model.entity;

public class SubVideoEntity {

    private int appId;
    private Object appKey;
    private int projectId;
    private String Title = "";
    private String VideoFile = "";
    private int Id;
    /**
     * Nothing here clears isSelect on other entries, so keeping a single selection across a list
     * is up to whatever code owns the list.
     */
    private boolean isSelect = false;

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

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getVideoFile() {
        return VideoFile;
    }

    public void setVideoFile(String VideoFile) {
        this.VideoFile = VideoFile;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
