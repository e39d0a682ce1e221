/*
 * Groups one second-level theme: its id, its title and the SimpleNews items under it;
 * ThemeInfoData keeps a list of these.
 */
package com.dravator.rmtnews.model.entity;

import java.util.List;

/**
 * 二级专题数据
 */

public class ThemeData {

    private long Id ;

    private String Title ;

    /**
     * Null until setContentList runs; the getter hands back this same list object.
     */
    private List<SimpleNews> ContentList ;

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

    public List<SimpleNews> getContentList() {
        return ContentList;
    }

    public void setContentList(List<SimpleNews> contentList) {
        ContentList = contentList;
    }
}
