package com.dravator.yuncai.mvp.model.entity.work;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * 状态标签: 只有标题(例如 "待开始(3)"), 没有图标
 */
public class TaskStateTabEntity implements CustomTabEntity {

    private String title;

    public TaskStateTabEntity(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
