/*
 * Plain holder for a news template's id, title, mode value, image file and remarks, with only
 * getters and setters and no parceling support.
 */
package com.dravator.yuncai.mvp.model.entity.news;

/**
 * 新闻模板数据实体
 */
public class NewsTemplateData {

    private long Id;
    private String Title;
    private String ModeVale;
    private String ImageFile;
    private String Remarks;

    /**
     * Id stays 0 if it is never set, and nothing here tells that apart from a real id.
     */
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

    public String getModeVale() {
        return ModeVale;
    }

    public void setModeVale(String modeVale) {
        ModeVale = modeVale;
    }

    public String getImageFile() {
        return ImageFile;
    }

    public void setImageFile(String imageFile) {
        ImageFile = imageFile;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }
}
