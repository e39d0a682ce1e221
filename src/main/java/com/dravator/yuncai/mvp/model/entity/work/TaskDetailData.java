/*
 * Gathers one task's full detail in a single bean: scalar fields such as title, remark, deadline,
 * address, coordinates, counters and state, plus lists of related clues, people, harvested
 * materials, log entries and attachments. There is no logic beyond accessors, so every list may be
 * null until set and numeric fields default to 0. Log entries reuse TaskHistoryListData and
 * attachments reuse AttachmentData, so their rules apply here too.
 */
package com.dravator.yuncai.mvp.model.entity.work;

import com.dravator.yuncai.mvp.model.entity.material.MaterialDetailEntity;
import com.dravator.yuncai.mvp.model.entity.news.RelateClueData;
import com.dravator.yuncai.mvp.model.entity.news.RelatePeopleData;

import java.util.List;

public class TaskDetailData {

    /**
     * The linked topic's id and SelectedTopicTitle have separate setters, and nothing here keeps
     * the two in step.
     */
    private long SelectedTopicId;
    private List<RelateClueData> RelationClues;
    /**
     * Harvests are plain MaterialDetailEntity objects, not HarvestData wrappers, so no upload
     * state or item type travels with them.
     */
    private List<MaterialDetailEntity> TaskHarvests;
    private List<TaskHistoryListData> TaskLogs;
    private List<AttachmentData> Attachments;
    private List<RelatePeopleData> RelationPersons;   //任务相关人员
    private String Deadline;
    /**
     * FormId is a String kept apart from the numeric Id; neither is derived from the other.
     */
    private String FormId;  //任务ID,标识
    private String Title;
    private String Remark;
    private String TaskAddr;
    private String TaskKey;
    private String TaskIcon;
    private String SelectedTopicTitle;
    private long Id;
    private long CreateUser;
    /**
     * Assigns and Completes are independent ints; nothing here checks that Completes stays at or
     * below Assigns.
     */
    private int Assigns;
    private int Completes;
    /**
     * AppId and ProjectId are ints here, while TaskListItem keeps ProjectId as a long, so copying
     * from a list item needs a narrowing cast.
     */
    private int AppId;
    private int ProjectId;
    private int TaskType;
    private int States;
    /**
     * Unset coordinates read 0.0, which is also a valid position, so a zero value alone cannot
     * show that no location was set.
     */
    private double Latitude;
    private double Longitude;

    public long getCreateUser() {
        return CreateUser;
    }

    public void setCreateUser(long createUser) {
        CreateUser = createUser;
    }

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public String getFormId() {
        return FormId;
    }

    public void setFormId(String formId) {
        FormId = formId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getDeadline() {
        return Deadline;
    }

    public void setDeadline(String deadline) {
        Deadline = deadline;
    }

    public String getTaskAddr() {
        return TaskAddr;
    }

    public void setTaskAddr(String taskAddr) {
        TaskAddr = taskAddr;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public String getTaskKey() {
        return TaskKey;
    }

    public void setTaskKey(String taskKey) {
        TaskKey = taskKey;
    }

    public String getTaskIcon() {
        return TaskIcon;
    }

    public void setTaskIcon(String taskIcon) {
        TaskIcon = taskIcon;
    }

    public int getTaskType() {
        return TaskType;
    }

    public void setTaskType(int taskType) {
        TaskType = taskType;
    }

    public int getAssigns() {
        return Assigns;
    }

    public void setAssigns(int assigns) {
        Assigns = assigns;
    }

    public int getCompletes() {
        return Completes;
    }

    public void setCompletes(int completes) {
        Completes = completes;
    }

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

    public int getStates() {
        return States;
    }

    public void setStates(int states) {
        States = states;
    }

    public long getSelectedTopicId() {
        return SelectedTopicId;
    }

    public void setSelectedTopicId(long selectedTopicId) {
        SelectedTopicId = selectedTopicId;
    }

    public String getSelectedTopicTitle() {
        return SelectedTopicTitle;
    }

    public void setSelectedTopicTitle(String selectedTopicTitle) {
        SelectedTopicTitle = selectedTopicTitle;
    }

    /**
     * List getters return the stored list itself, so a caller that changes it also changes this
     * object.
     */
    public List<RelatePeopleData> getRelationPersons() {
        return RelationPersons;
    }

    public void setRelationPersons(List<RelatePeopleData> relationPersons) {
        RelationPersons = relationPersons;
    }

    public List<RelateClueData> getRelationClues() {
        return RelationClues;
    }

    public void setRelationClues(List<RelateClueData> relationClues) {
        RelationClues = relationClues;
    }

    public List<TaskHistoryListData> getTaskLogs() {
        return TaskLogs;
    }

    public void setTaskLogs(List<TaskHistoryListData> taskLogs) {
        TaskLogs = taskLogs;
    }

    public List<AttachmentData> getAttachments() {
        return Attachments;
    }

    public void setAttachments(List<AttachmentData> attachments) {
        Attachments = attachments;
    }

    public List<MaterialDetailEntity> getTaskHarvests() {
        return TaskHarvests;
    }

    public void setTaskHarvests(List<MaterialDetailEntity> taskHarvests) {
        TaskHarvests = taskHarvests;
    }

}
