/*
 * Holds the fields of one clue item and converts it into a SimpleNews, so that clue items can be
 * passed to code that takes that news type. Both static factories set the same fixed template
 * code. The one-argument factory copies every field except Content.
 */
package com.dravator.yuncai.mvp.model.entity.clue;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dravator.rmtnews.model.entity.SimpleNews;

public class ClueEntity implements MultiItemEntity {

    private long Id;
    private String IconImage;
    private String ImageFile;
    private String Content;
    private String IssueTime;
    private String LinkUrl;
    private String Meno;
    private String ShareUrl;
    private String Source;
    private String Title;

    /**
     * Builds a minimal SimpleNews from only an id, title and link. Every other SimpleNews field
     * keeps whatever value SimpleNews starts with.
     */
    public static SimpleNews getSimpleNews(long id,String title,String link){
        SimpleNews simpleNews = new SimpleNews();
        simpleNews.setTemplate("TNWS001");
        simpleNews.setId(id);
        simpleNews.setTitle(title);
        simpleNews.setLinkUrl(link);
        return simpleNews;
    }

    /**
     * newsBean must be non-null, because its getters are called directly. Content is not carried
     * over, so the result holds no text from the clue body.
     */
    public static SimpleNews getSimpleNews(ClueEntity newsBean){
        SimpleNews simpleNews = new SimpleNews();
        simpleNews.setTemplate("TNWS001");
        simpleNews.setId(newsBean.getId());
        simpleNews.setIssueTime(newsBean.getIssueTime());
        simpleNews.setLinkUrl(newsBean.getLinkUrl());
        simpleNews.setMeno(newsBean.getMeno());
        simpleNews.setShareUrl(newsBean.getShareUrl());
        simpleNews.setSource(newsBean.getSource());
        simpleNews.setTitle(newsBean.getTitle());

        // The two types name the images differently: ImageFile becomes the image URL and IconImage
        // becomes the icon.
        simpleNews.setImgUrl(newsBean.getImageFile());
        simpleNews.setIcon(newsBean.getIconImage());

        return simpleNews;
    }

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getIssueTime() {
        return IssueTime;
    }

    public void setIssueTime(String issueTime) {
        IssueTime = issueTime;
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

    public String getShareUrl() {
        return ShareUrl;
    }

    public void setShareUrl(String shareUrl) {
        ShareUrl = shareUrl;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getIconImage() {
        return IconImage;
    }

    public void setIconImage(String iconImage) {
        IconImage = iconImage;
    }

    public String getImageFile() {
        return ImageFile;
    }

    public void setImageFile(String imageFile) {
        ImageFile = imageFile;
    }

    /**
     * This always returns 0, so in a multi-type adapter every clue item shares one view type.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
