package com.dravator.yuncai.mvp.model.entity.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * The breadcrumb header row of a department list; its title is the path, levels joined by ">".
 */
public class GroupEntity implements MultiItemEntity, Serializable {

    /**
     * Kept apart from CompanyEntity.COMPANY_TYPE (1) and AdminEntity.ADMIN_TYPE (2), which share
     * the adapter.
     */
    public static int GROUP_TITLE_TYPE = 0;

    private String Title;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    @Override
    public int getItemType() {
        return GROUP_TITLE_TYPE;
    }
}
