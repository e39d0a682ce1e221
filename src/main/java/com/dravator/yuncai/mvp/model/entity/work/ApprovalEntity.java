/*
 * Holds one approval record as a plain bean with capitalised field names, accessors that only get
 * or set, and a fixed item type so it can sit in a multi-item adapter list.
 */
package com.dravator.yuncai.mvp.model.entity.work;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * describe：审核实体
 */

public class ApprovalEntity implements MultiItemEntity {
    private int AppId;
    private int ProjectId;
    /**
     * Id is a long while AppId and ProjectId are ints, so code that copies or compares these ids
     * must keep the wider type for Id.
     */
    private long Id;
    private String Title;
    private String ContentTitle;
    private String IssueTime;
    private String Editors;
    private String Authors;
    private String Template;
    private String TeamLead;

    public int getAppId() {
        return AppId;
    }

    public void setAppId(int appId) {
        AppId = appId;
    }

    public int getProjectId() {
        return ProjectId;
    }

    public void setProjectId(int projectId) {
        ProjectId = projectId;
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

    public String getContentTitle() {
        return ContentTitle;
    }

    public void setContentTitle(String contentTitle) {
        ContentTitle = contentTitle;
    }

    public String getIssueTime() {
        return IssueTime;
    }

    public void setIssueTime(String issueTime) {
        IssueTime = issueTime;
    }

    public String getEditors() {
        return Editors;
    }

    public void setEditors(String editors) {
        Editors = editors;
    }

    public String getAuthors() {
        return Authors;
    }

    public void setAuthors(String authors) {
        Authors = authors;
    }

    public String getTemplate() {
        return Template;
    }

    public void setTemplate(String template) {
        Template = template;
    }

    public String getTeamLead() {
        return TeamLead;
    }

    public void setTeamLead(String teamLead) {
        TeamLead = teamLead;
    }

    @Override
    public int getItemType() {
        // Every instance reports type 0, so a multi-item adapter treats all approval rows as one
        // view type and picks the layout registered for 0.
        return 0;
    }
}
