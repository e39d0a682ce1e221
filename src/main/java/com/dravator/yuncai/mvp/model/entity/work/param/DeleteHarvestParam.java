/*
 * Does not extend BaseParam and takes no context; the id list and the task id are set through
 * setters.
 */
package com.dravator.yuncai.mvp.model.entity.work.param;

import java.util.List;

/**
 * 删除任务成果请求参数: 成果 id 列表和所属任务
 */
public class DeleteHarvestParam {
    private List<Long> id;
    private long taskId;

    public void setId(List<Long> id) {
        this.id = id;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }
}
