/*
 * Holds one topic's detail: a Director, title, remark, completion rate, ids, state, related clues
 * and log entries, with accessors only, so lists may be null until set.
 */
package com.dravator.yuncai.mvp.model.entity.work;

import com.dravator.yuncai.mvp.model.entity.news.RelateClueData;

import java.util.List;

public class TopicDetailEntity {
	
	/**
	 * getDirector may return null, but a non-null Director's getName never returns null.
	 */
	private Director Director;
	private long Id;
	private String          Title;
	private String                      Remark;
	/**
	 * CompletionRate is a float with no range enforced here.
	 */
	private float CompletionRate;
	private int                         AppId;
	private int                         ProjectId;
	private int                         States;
	private List<RelateClueData> RelationClues;
	/**
	 * Topic logs reuse the task log type, so they carry the same six fields and the same parcel
	 * layout as task logs.
	 */
	private List<TaskHistoryListData> SelectedTopicLogs;

	public Director getDirector() {
		return Director;
	}

	public void setDirector(Director director) {
		Director = director;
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

	public float getCompletionRate() {
		return CompletionRate;
	}

	public void setCompletionRate(float completionRate) {
		CompletionRate = completionRate;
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

	public List<RelateClueData> getRelationClues() {
		return RelationClues;
	}

	public void setRelationClues(List<RelateClueData> relationClues) {
		RelationClues = relationClues;
	}

	public List<TaskHistoryListData> getSelectedTopicLogs() {
		return SelectedTopicLogs;
	}

	public void setSelectedTopicLogs(List<TaskHistoryListData> selectedTopicLogs) {
		SelectedTopicLogs = selectedTopicLogs;
	}

}
