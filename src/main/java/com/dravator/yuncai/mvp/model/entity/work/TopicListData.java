/*
 * Plain data holder for one topic row: identity and text, counts of clues, tasks and results, a
 * completion rate, owning app and project ids, a state value and the team lead's id, avatar and
 * name. Each field is reached only through its getter and setter, and no method derives one field
 * from another. All fields start at Java defaults: 0, 0.0f or null.
 */
package com.dravator.yuncai.mvp.model.entity.work;

public class TopicListData {
    private long Id;
    private String Title;
    private String Remark;
    private long ClueNum;
    private long TaskNum;
    private long ResultsNum;
    private float CompletionRate;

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

    public long getClueNum() {
        return ClueNum;
    }

    public void setClueNum(long clueNum) {
        ClueNum = clueNum;
    }

    public long getTaskNum() {
        return TaskNum;
    }

    public void setTaskNum(long taskNum) {
        TaskNum = taskNum;
    }

    public long getResultsNum() {
        return ResultsNum;
    }

    public void setResultsNum(long resultsNum) {
        ResultsNum = resultsNum;
    }

    public float getCompletionRate() {
        return CompletionRate;
    }

    public void setCompletionRate(float completionRate) {
        CompletionRate = completionRate;
    }

    /**
     * These three are stored as int, but their getters widen to long while their setters take int.
     * A value read back must be cast to int before it can be set again, and nothing above int
     * range can be stored.
     */
    private int AppId;
    private int ProjectId;
    private int States;
    /**
     * Unlike the ids just above, the team lead id is a long, so its getter and setter match with
     * no widening.
     */
    private long TeamLead;
    private String TeamLeadAvatar;
    private String TeamLeadName;

    public long getAppId() {
        return AppId;
    }

    public void setAppId(int appId) {
        AppId = appId;
    }

    public long getProjectId() {
        return ProjectId;
    }

    public void setProjectId(int projectId) {
        ProjectId = projectId;
    }

    public long getStates() {
        return States;
    }

    public void setStates(int states) {
        States = states;
    }

    public long getTeamLead() {
        return TeamLead;
    }

    public void setTeamLead(long teamLead) {
        TeamLead = teamLead;
    }

    public String getTeamLeadAvatar() {
        return TeamLeadAvatar;
    }

    public void setTeamLeadAvatar(String teamLeadAvatar) {
        TeamLeadAvatar = teamLeadAvatar;
    }

    public String getTeamLeadName() {
        return TeamLeadName;
    }

    public void setTeamLeadName(String teamLeadName) {
        TeamLeadName = teamLeadName;
    }
}
