/*
 * Title and link of one clue, sent as an element of the relation list in SaveTopicParams. Both are
 * null until set.
 */
package com.dravator.yuncai.mvp.model.entity.work.param;

public class RelationCluesParams {

    private String ClueTitle;
    private String ClueUrl;

    public String getClueTitle() {
        return ClueTitle;
    }

    public void setClueTitle(String ClueTitle) {
        this.ClueTitle = ClueTitle;
    }

    public String getClueUrl() {
        return ClueUrl;
    }

    public void setClueUrl(String ClueUrl) {
        this.ClueUrl = ClueUrl;
    }
}
