package com.dravator.yuncai.mvp.ui.work.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.yuncai.R;
import com.dravator.yuncai.mvp.ui.work.fragment.TaskListFragment;

/**
 * Picks a task to relate and returns its checked id and title with result code 0.
 */
@Route(path = "/work/RelevanceTaskActivity")
public class RelevanceTaskActivity extends HBaseTitleActivity {

    private long taskId = 0;
    private String taskTitle;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_fragment_container;
    }

    @Override
    protected boolean initBundle(Bundle data) {
        if (data != null) {
            // 0 when no task is preselected.
            taskId = data.getLong("KEY_TASK_ID", 0);
            taskTitle = data.getString("KEY_TASK_TITLE");
        }
        return super.initBundle(data);
    }

    @Override
    protected void initWidget(Bundle bundle) {
        super.initWidget(bundle);
        initTitleBar();
    }

    private void initTitleBar() {
        mTitleBar.setTitle(R.string.news_relate_task_choose);
        mTitleBar.setTitleBarBackgroundColor(Color.WHITE);
        mTitleBar.setTitleColor(Color.BLACK);
        mTitleBar.setLeftBtn(null, R.drawable.ic_back, v -> {
            finish();
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // After recreation the fragment restored by tag is reused rather than added a second time.
        mFragment = findFragment(TaskListFragment.class.getName());
        if (mFragment == null) {
            addFragment(R.id.fl_fragment_container, mFragment = TaskListFragment.newInstance(true, taskId, taskTitle),
                    TaskListFragment.class.getName());
        }
    }

    /**
     * Every exit, back or title bar, reports the fragment's checked task. This assumes initData
     * has already run.
     */
    @Override
    public void finish() {
        TaskListFragment mFragment = (TaskListFragment) this.mFragment;
        Intent intent = new Intent();
        intent.putExtra("KEY_TASK_ID", mFragment.getCheckedTaskId());
        intent.putExtra("KEY_TASK_TITLE", mFragment.getCheckedTaskTitle());
        setResult(0, intent);
        super.finish();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }
}
