package com.dravator.rmtnews.model.db.table;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class CollectionDB {
    @Id
    private long Id;
    private String AppId;
    private String Template;
    private String DisplayMode;
    private String Title;
    private long IsShare;
    private String LinkUrl;
    private String Meno;
    private String ShareUrl;
    private String ImgUrl;
    @Generated(hash = 440511868)
    public CollectionDB(long Id, String AppId, String Template,
            String DisplayMode, String Title, long IsShare, String LinkUrl,
            String Meno, String ShareUrl, String ImgUrl) {
        this.Id = Id;
        this.AppId = AppId;
        this.Template = Template;
        this.DisplayMode = DisplayMode;
        this.Title = Title;
        this.IsShare = IsShare;
        this.LinkUrl = LinkUrl;
        this.Meno = Meno;
        this.ShareUrl = ShareUrl;
        this.ImgUrl = ImgUrl;
    }
    @Generated(hash = 1474897779)
    public CollectionDB() {
    }
    public long getId() {
        return Id;
    }
    public void setId(long Id) {
        this.Id = Id;
    }
    public String getTemplate() {
        return Template;
    }
    public void setTemplate(String Template) {
        this.Template = Template;
    }
    public String getTitle() {
        return Title;
    }
    public void setTitle(String Title) {
        this.Title = Title;
    }
    public long getIsShare() {
        return IsShare;
    }
    public void setIsShare(long IsShare) {
        this.IsShare = IsShare;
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
    public String getShareUrl() {
        return ShareUrl;
    }
    public void setShareUrl(String ShareUrl) {
        this.ShareUrl = ShareUrl;
    }
    public String getImgUrl() {
        return ImgUrl;
    }
    public void setImgUrl(String ImgUrl) {
        this.ImgUrl = ImgUrl;
    }
    public String getAppId() {
        return AppId;
    }
    public void setAppId(String AppId) {
        this.AppId = AppId;
    }
    public String getDisplayMode() {
        return DisplayMode;
    }
    public void setDisplayMode(String DisplayMode) {
        this.DisplayMode = DisplayMode;
    }

}
