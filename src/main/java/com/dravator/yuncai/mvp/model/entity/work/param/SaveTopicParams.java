/*
 * Request body for saving a topic: id, title, remark, team lead id and a list of linked clues,
 * added on top of the fields in BaseParam. The only behaviour beyond plain accessors is the
 * constructor forwarding the context to BaseParam.
 */
package com.dravator.yuncai.mvp.model.entity.work.param;

import android.content.Context;

import com.dravator.yuncai.mvp.model.entity.BaseParam;

import java.util.List;

public class SaveTopicParams extends BaseParam {

    /**
     * Set to 0 explicitly, the same as Java's default for long, so a caller that never calls setId
     * sends 0.
     */
    private long Id = 0;

    private String Title;

    private String Remark;

    private long TeamLead;

    /**
     * Null until set. The setter stores the caller's list itself, so later changes to that list
     * show here.
     */
    private List<RelationCluesParams> RelationClues;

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

    public long getTeamLead() {
        return TeamLead;
    }

    public void setTeamLead(long teamLead) {
        TeamLead = teamLead;
    }

    public List<RelationCluesParams> getRelationClues() {
        return RelationClues;
    }

    public void setRelationClues(List<RelationCluesParams> relationClues) {
        RelationClues = relationClues;
    }

    public SaveTopicParams(Context context) {
        super(context);
    }
}
