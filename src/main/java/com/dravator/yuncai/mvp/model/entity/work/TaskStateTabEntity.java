/*
 * A status tab that reuses the clue page's filter type, passing only its title to the parent
 * constructor.
 */
package com.dravator.yuncai.mvp.model.entity.work;

import com.dravator.yuncai.mvp.ui.home.fragment.ClueFragment;

/**
 * 状态标签: 只有标题(例如 "待开始(3)"), 没有图标; 与线索页的筛选标签相同
 */
public class TaskStateTabEntity extends ClueFragment.Filters {

    public TaskStateTabEntity(String title) {
        super(title);
    }
}
