/*
 * Pairs a list of task items with per-state task counts; both are plain fields that stay null
 * until set.
 */
package com.dravator.yuncai.mvp.model.entity.work;

import java.util.List;

public class TaskListData {
    private List<TaskListItem> TaskList;
    private TaskStateNumData TasksNumData;

    public List<TaskListItem> getTaskList() {
        return TaskList;
    }

    public void setTaskList(List<TaskListItem> taskList) {
        TaskList = taskList;
    }

    public TaskStateNumData getTasksNumData() {
        return TasksNumData;
    }

    public void setTasksNumData(TaskStateNumData tasksNumData) {
        TasksNumData = tasksNumData;
    }
}
