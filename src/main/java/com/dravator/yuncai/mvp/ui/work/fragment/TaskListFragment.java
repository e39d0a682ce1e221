/*
 * Shows a paged, pull-to-refresh list of tasks in one of two modes chosen by the arguments. In
 * normal mode the list is filtered by the type and state ints given to newInstance. In that mode a
 * refresh also posts the task counts on the EventBus, and tapping a row opens the task detail
 * screen for a result. In selection mode, created with checked true, the fragment loads
 * news-relevance tasks and marks one row as selected, and a host reads the choice through the
 * getters. Loads run in initData, on refresh and load-more, and each time the fragment becomes
 * visible after initData.
 */
package com.dravator.yuncai.mvp.ui.work.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.dravator.xinhuasdk.base.fragment.HBaseRecyclerViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.Preconditions;
import com.dravator.xinhuasdk.utils.UiUtils;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.utils.PageSkip;
import com.dravator.yuncai.di.component.work.DaggerTaskListComponent;
import com.dravator.yuncai.di.module.work.TaskListModule;
import com.dravator.yuncai.mvp.contract.work.TaskListContract;
import com.dravator.yuncai.mvp.model.entity.work.TaskListData;
import com.dravator.yuncai.mvp.model.entity.work.TaskListItem;
import com.dravator.yuncai.mvp.presenter.work.TaskListPresenter;
import com.dravator.yuncai.mvp.ui.work.adapter.TaskListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * description：任务列表
 */

public class TaskListFragment extends HBaseRecyclerViewFragment<TaskListPresenter> implements TaskListContract.View {

    public static final String KEY_TASK_TYPE = "KEY_TASK_TYPE";
    public static final String KEY_TASK_STATE = "KEY_TASK_STATE";
    public static final String KEY_TASK_CHECKED = "KEY_TASK_CHECKED";
    /**
     * Defaults used when the arguments omit them; both go to the presenter unchanged, and isMine
     * is also sent to the detail screen.
     */
    private int isMine = 1;
    private int states = 4;
    private boolean checked = false;
    /**
     * Typed reference to the adapter made in getRecyclerAdapter, kept so selection mode can call
     * showSelectBtn.
     */
    private TaskListAdapter mAdapter;
    /**
     * Set in initData; setUserVisibleHint uses it to skip loads asked for before data setup has
     * run.
     */
    private boolean isCreated = false;
    /**
     * Selected task in selection mode; 0 means none is selected.
     */
    private long checkedTaskId = 0;
    private String checkedTaskTitle;

    /**
     * Time of the last accepted row tap, used to drop taps that follow within 500 ms.
     */
    private long lastClick = 0;

    public TaskListFragment() {
    }

    public static TaskListFragment newInstance(int type, int state) {
        TaskListFragment fragment = new TaskListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TASK_TYPE, type);
        bundle.putInt(KEY_TASK_STATE, state);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * No type is stored here, so initBundle falls back to type 1.
     */
    public static TaskListFragment newInstance(int state) {
        TaskListFragment fragment = new TaskListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TASK_STATE, state);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Selection mode with a preselected task; type and state fall back to 1 and 4.
     */
    public static TaskListFragment newInstance(boolean checked, long taskId, String taskTitle) {
        TaskListFragment fragment = new TaskListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_TASK_CHECKED, checked);
        bundle.putLong("KEY_TASK_ID", taskId);
        bundle.putString("KEY_TASK_TITLE", taskTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerTaskListComponent
                .builder()
                .appComponent(appComponent)
                .taskListModule(new TaskListModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        mAdapter = new TaskListAdapter();
        return mAdapter;
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new HorizontalDividerItemDecoration
                .Builder(mContext)
                .sizeResId(R.dimen.size_10)
                .colorResId(R.color.all_transparent)
                .showFirstDivider()
                .showLastDivider()
                .build();
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            // Each missing key falls back to the field default; for example, an instance from
            // newInstance(int state) reads type 1.
            isMine = bundle.getInt(KEY_TASK_TYPE, 1);
            states = bundle.getInt(KEY_TASK_STATE, 4);
            checked = bundle.getBoolean(KEY_TASK_CHECKED, false);
            checkedTaskId =bundle.getLong("KEY_TASK_ID", 0);
            checkedTaskTitle =bundle.getString("KEY_TASK_TITLE");
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mEmptyLayout.setErrorType(2);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        isCreated = true;
        // Selection mode also highlights the preselected id, so an earlier choice shows on first
        // load; mPresenter must already be injected here.
        if (checked) {
            mPresenter.getNewsRelevanceTaskList(mPage);
            mAdapter.showSelectBtn(true, checkedTaskId);
        } else {
            mPresenter.getTaskList(isMine, states,mPage);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        getTaskListData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        super.onLoadMore(refreshlayout);
        getTaskListData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // With a tap accepted at 1000 ms, a tap at 1400 ms gives 400 ≤ 500 and is dropped, while
        // one at 1600 ms is handled; the base handler still runs for dropped taps.
        if (System.currentTimeMillis() - lastClick <= 500) {
            return;
        }
        lastClick = System.currentTimeMillis();
        TaskListItem itemData = (TaskListItem) adapter.getItem(position);
        if (itemData != null) {
            if (checked) {
                // Tapping the selected row clears the selection to id 0 and an empty title;
                // tapping another row moves the selection there and takes that row's remark as the
                // title.
                if (checkedTaskId == itemData.getId()) {
                    mAdapter.showSelectBtn(true, 0);
                    checkedTaskId = 0;
                    checkedTaskTitle = "";
                } else {
                    mAdapter.showSelectBtn(true, itemData.getId());
                    checkedTaskId = itemData.getId();
                    checkedTaskTitle = itemData.getRemark();
                }

            } else {
                Bundle bundle = new Bundle();
                bundle.putLong("KEY_TASK_ID", itemData.getId());
                bundle.putInt("KEY_TASK_IS_MINE", isMine);
                // Started for a result with request code 19 through the host activity, passing the
                // task id and this list's type.
                PageSkip.startActivityForResult(getActivity(), "/work/TaskDetailActivity", bundle, 19);
            }
        }
    }

    /**
     * Before any tap, these getters return the argument values; after a deselect they return 0 and
     * an empty string.
     */
    public long getCheckedTaskId() {
        return checkedTaskId;
    }

    public String getCheckedTaskTitle() {
        return checkedTaskTitle;
    }

    @Override
    public void showNoData(String msg) {
        if (mAdapter.getItemCount() == 0) {
            mEmptyLayout.setErrorType(1);
            if (!TextUtils.isEmpty(msg)) {
                mEmptyLayout.setErrorMessage(msg);
            }
        } else {
            mEmptyLayout.setErrorType(4);
            HToast.showShort(msg == null ? mContext.getString(R.string.net_error) : msg);
        }
    }

    @Override
    public void handleTaskListData(TaskListData taskListData) {
        mEmptyLayout.setErrorType(4);
        // Only a refresh in normal mode publishes the counts, so load-more pages and selection
        // mode post nothing.
        if (isRefresh && !checked) {
            EventBus.getDefault().post(taskListData.getTasksNumData());
        }
        List<TaskListItem> taskList = taskListData.getTaskList();
        if (taskList == null || taskList.size() == 0) {
            if (isRefresh) {
                mAdapter.replaceData(new ArrayList<>());
                if (mAdapter.getItemCount() == 0) {
                    mEmptyLayout.setErrorType(5);
                }
            } else {
                HToast.showShort(R.string.no_more_data);
            }
        } else {
            if (isRefresh) {
                mAdapter.replaceData(taskList);
            } else {
                mAdapter.addData(taskList);
            }
        }
    }

    @Override
    public void handleNewsRelevanceTask(List<TaskListItem> taskList) {
        mEmptyLayout.setErrorType(4);
        if (taskList == null || taskList.size() == 0) {
            if (isRefresh) {
                mAdapter.replaceData(new ArrayList<>());
                if (mAdapter.getItemCount() == 0) {
                    mEmptyLayout.setErrorType(5);
                }
            } else {
                HToast.showShort(R.string.no_more_data);
            }
        } else {
            if (isRefresh) {
                mAdapter.replaceData(taskList);
            } else {
                mAdapter.addData(taskList);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads each time the page becomes visible once initData has run; an earlier call is
        // skipped and the load is left to initData.
        if (isCreated && isVisibleToUser) {
            getTaskListData();
        }
    }

    /**
     * 每次跟新数据都要经过网络请求
     */
    private void getTaskListData() {
        if (checked) {
            mPresenter.getNewsRelevanceTaskList(mPage);
        } else {
            mPresenter.getTaskList(isMine, states,mPage);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Ends only the indicator matching the current request type.
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        HToast.showShort(message == null ? getString(R.string.net_error) : message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
    }

    @Override
    public void setData(@Nullable Object data) {
    }
}
