/*
 * Groups a numbered, titled module with its SimpleNews items, and NewsListData holds a list of
 * these. ContentList stays null until set, so check it before iterating.
 */
package com.dravator.rmtnews.model.entity;

import java.util.List;

/**
 * 模块数据
 */

public class ModilarItemData {

    private int Id;
    private String Title;
    private List<SimpleNews> ContentList;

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

    public List<SimpleNews> getContentList() {
        return ContentList;
    }

    public void setContentList(List<SimpleNews> ContentList) {
        this.ContentList = ContentList;
    }

}
