/*
 * Vertical list of task history entries that sets itself up when built. Every constructor chains
 * to the three-argument one. That constructor adds a 20dp bottom padding, turns off focus and
 * nested scrolling, and attaches a new HistoryListAdapter. Callers only pass data in through
 * setData.
 */
package com.dravator.yuncai.mvp.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.dravator.yuncai.mvp.model.entity.work.TaskHistoryListData;
import com.dravator.yuncai.mvp.ui.widget.adapter.HistoryListAdapter;

import java.util.List;

/**
 * 任务历史列表
 */
public class TaskHistoryListView extends RecyclerView {

    private Context mContext;

    public TaskHistoryListView(Context context) {
        this(context, null);
    }

    public TaskHistoryListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskHistoryListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private HistoryListAdapter mAdapter;

    private void init() {
        setPadding(0, 0, 0, DensityUtil.dp2px(20f));
        // With focus off, the list does not take focus when it appears. With nested scrolling off,
        // it sends no nested-scroll events to an enclosing scroll parent.
        setFocusable(false);
        setFocusableInTouchMode(false);
        setNestedScrollingEnabled(false);
        setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false));
        mAdapter = new HistoryListAdapter();
        setAdapter(mAdapter);
    }

    public void setData(List<TaskHistoryListData> list) {
        // A null or empty list is ignored, so the rows already shown stay on screen. Data can be
        // replaced through this method but never cleared.
        if (mAdapter != null && list != null && !list.isEmpty()) {
            mAdapter.replaceData(list);
        }
    }

}
