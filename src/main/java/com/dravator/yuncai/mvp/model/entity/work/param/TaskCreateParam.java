/*
 * Request body for creating a task. It carries the task's text, deadline, address and coordinates,
 * type, a selected topic id, and lists of attachments, related people and related clues, on top of
 * BaseParam's fields. Every member besides the constructor is a plain getter or setter, so none
 * checks or changes values.
 */
package com.dravator.yuncai.mvp.model.entity.work.param;

import android.content.Context;

import com.dravator.yuncai.mvp.model.entity.BaseParam;
import com.dravator.yuncai.mvp.model.entity.news.RelateClueData;
import com.dravator.yuncai.mvp.model.entity.news.RelatePeopleData;
import com.dravator.yuncai.mvp.model.entity.work.AttachmentData;

import java.util.List;

public class TaskCreateParam extends BaseParam {


    /**
     * Null until set. Like the other two lists, the setter keeps the caller's reference rather
     * than a copy.
     */
    private List<AttachmentData> Attachments;

    /**
     * Defaults to 0 when not set.
     */
    private long Id;
    private String Title;
    private String Remark;
    /**
     * A raw long. The class neither converts nor checks it, so the caller picks the unit and
     * range.
     */
    private long Deadline;
    private String TaskAddr;
    /**
     * With its pair below, this defaults to 0.0, so a task whose location was never set carries
     * coordinates 0.0, 0.0, not an absent value.
     */
    private double Latitude;
    private double Longitude;
    private int TaskType;
    /**
     * Defaults to 0 when no topic id is set.
     */
    private long SelectedTopicId;
    /**
     * Both relation lists are null until their setters run. A null list and an empty list stay
     * distinct values.
     */
    private List<RelatePeopleData> RelationPersons;
    private List<RelateClueData> RelationClues;

    public List<AttachmentData> getAttachments() {
        return Attachments;
    }

    public void setAttachments(List<AttachmentData> attachments) {
        Attachments = attachments;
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

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public long getDeadline() {
        return Deadline;
    }

    public void setDeadline(long deadline) {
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

    public int getTaskType() {
        return TaskType;
    }

    public void setTaskType(int taskType) {
        TaskType = taskType;
    }

    public long getSelectedTopicId() {
        return SelectedTopicId;
    }

    public void setSelectedTopicId(long selectedTopicId) {
        SelectedTopicId = selectedTopicId;
    }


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

    /**
     * Only forwards the context to BaseParam.
     */
    public TaskCreateParam(Context context) {
        super(context);
    }

}
