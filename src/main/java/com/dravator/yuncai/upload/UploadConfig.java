/*
 * Static holder for the current task: init overwrites both id and title, and before any init the
 * getters return 0 and null.
 */
package com.dravator.yuncai.upload;

/**
 * 当前上传所属的任务: 每次启动上传服务时写入, 保存成果时读取
 */
public class UploadConfig {
    private static long sTaskId;
    private static String sTaskTitle;

    public static void init(long taskId, String taskTitle) {
        sTaskId = taskId;
        sTaskTitle = taskTitle;
    }

    public static long getTaskId() {
        return sTaskId;
    }

    public static String getTaskTitle() {
        return sTaskTitle;
    }
}
