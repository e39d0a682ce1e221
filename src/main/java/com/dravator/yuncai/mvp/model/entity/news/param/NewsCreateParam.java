/*
 * Mutable request holder for creating a news item. A caller constructs it with a Context, fills
 * title, content, content type, display mode and attribute data through plain void setters, and
 * reads them back through matching getters. The Context goes to the BaseParam superclass
 * constructor.
 */
package com.dravator.yuncai.mvp.model.entity.news.param;

import android.content.Context;

import com.dravator.yuncai.mvp.model.entity.BaseParam;
import com.dravator.yuncai.mvp.model.entity.news.NewsAttributeData;

public class NewsCreateParam extends BaseParam {
    /**
     * Primitive long, so an Id that is never set reads as 0, not null.
     */
    private long Id;
    private String Title;
    private String Content;
    private int ContentType;
    /**
     * Null until setAttributeData is called, as are the String fields.
     */
    private NewsAttributeData AttributeData;
    private String DisplayMode;

    public NewsCreateParam(Context context) {
        super(context);
    }

    public String getDisplayMode() {
        return DisplayMode;
    }

    public void setDisplayMode(String displayMode) {
        DisplayMode = displayMode;
    }

    public int getContentType() {
        return ContentType;
    }

    public void setContentType(int contentType) {
        ContentType = contentType;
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

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public NewsAttributeData getAttributeData() {
        return AttributeData;
    }

    public void setAttributeData(NewsAttributeData attributeData) {
        AttributeData = attributeData;
    }
}
