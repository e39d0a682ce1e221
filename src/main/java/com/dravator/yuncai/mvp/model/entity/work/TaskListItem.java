/*
 * Summarises one task for list display: ids, title, remark, deadline, type, counters, state, icon,
 * key and overtime details. Only getTaskKey adds behaviour, turning a null or empty key into "";
 * the rest are plain accessors.
 */
package com.dravator.yuncai.mvp.model.entity.work;

import android.text.TextUtils;

public class TaskListItem {

	private long    Id;
	private String  FormId;
	private String  Title;
	private String  Remark;
	private String  Deadline;
	private int     TaskType;
	private int     Assigns;
	private int     Completes;
	private int     AppId;
	/**
	 * ProjectId is a long here but an int in TaskDetailData and the other beans in this package
	 * that declare it.
	 */
	private long    ProjectId;
	private int     States;
	private String  TaskIcon;
	private String  TaskKey;
	/**
	 * Overtime is kept as an int flag plus a separate string, and nothing here keeps them
	 * consistent.
	 */
	private int     IsOverTime;
	private String  OverTime;

	public String getTaskKey() {
		// Returning "" lets callers compare the key without a null check, while setTaskKey still
		// stores null as given, so the field and the getter can differ.
		return TextUtils.isEmpty(TaskKey) ? "" : TaskKey;
	}

	public String getTaskIcon() {
		return TaskIcon;
	}

	public void setTaskIcon(String taskIcon) {
		TaskIcon = taskIcon;
	}

	public void setTaskKey(String taskKey) {
		TaskKey = taskKey;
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

	public long getProjectId() {
		return ProjectId;
	}

	public void setProjectId(long projectId) {
		ProjectId = projectId;
	}

	public int getStates() {
		return States;
	}

	public void setStates(int states) {
		States = states;
	}

	public int getIsOverTime() {
		return IsOverTime;
	}

	public void setIsOverTime(int isOverTime) {
		IsOverTime = isOverTime;
	}

	public String getOverTime() {
		return OverTime;
	}

	public void setOverTime(String overTime) {
		OverTime = overTime;
	}
}
