/*
 * A plain holder with bare accessors and no logic. IsClose is an int, and IsShare is a long like
 * SimpleNews's IsShare, so that value can be copied between the two without a cast.
 */
package com.dravator.rmtnews.model.entity;

/**
 * 悬浮广告的数据
 */

public class SuspendParam {

    private int Id;
    private String Title;
    private String ImgUrl;
    private String LinkUrl;
    private String Remark;
    /**
     * Neither IsClose nor IsShare is interpreted here. Both read 0 until set, and any allowed
     * range is left to the code that reads them.
     */
    private int IsClose;
    private long IsShare;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        LinkUrl = linkUrl;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public int getIsClose() {
        return IsClose;
    }

    public void setIsClose(int isClose) {
        IsClose = isClose;
    }

    public long getIsShare() {
        return IsShare;
    }

    public void setIsShare(long IsShare) {
        this.IsShare = IsShare;
    }
}
