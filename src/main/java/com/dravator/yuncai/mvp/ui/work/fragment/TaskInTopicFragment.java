/*
 * Shows the tasks linked to one topic as a paged, pull-to-refresh list. newInstance stores the
 * topic id in the arguments and initBundle reads it back. Every load (initial, refresh and
 * load-more) asks the injected presenter for that topic's tasks at the current mPage. The
 * presenter answers through handleTaskInTopicListData or showNoData, which fill the adapter and
 * switch the empty layout's state. Tapping a row opens the task detail screen, marked as reached
 * from a topic.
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
import com.dravator.yuncai.di.component.work.DaggerTaskInTopicComponent;
import com.dravator.yuncai.di.module.work.TaskInTopicModule;
import com.dravator.yuncai.mvp.contract.work.TaskInTopicContract;
import com.dravator.yuncai.mvp.model.entity.work.TaskListItem;
import com.dravator.yuncai.mvp.presenter.work.TaskInTopicPresenter;
import com.dravator.yuncai.mvp.ui.work.adapter.TaskListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * description：专题关联的任务列表
 */

public class TaskInTopicFragment extends HBaseRecyclerViewFragment<TaskInTopicPresenter> implements TaskInTopicContract.View {

    /**
     * Argument key shared by newInstance and initBundle; its string value differs from the
     * constant name, so any other reader of the bundle has to use this constant rather than a
     * literal.
     */
    public static final String KEY_TASK_TOPIC_ID = "KEY_TOPIC_ID";

    /**
     * Stays 0 when no arguments or no stored id are present, and 0 is then what the presenter
     * receives as the topic id.
     */
    private long topicId = 0;

    public TaskInTopicFragment() {
    }

    public static TaskInTopicFragment newInstance(long topicId) {
        TaskInTopicFragment fragment = new TaskInTopicFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_TASK_TOPIC_ID, topicId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component from the app component and this view, and injection sets
        // mPresenter; until then getTaskListData sends no request.
        DaggerTaskInTopicComponent
                .builder()
                .appComponent(appComponent)
                .taskInTopicModule(new TaskInTopicModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        return new TaskListAdapter();
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // Transparent size_10 gaps, also before the first and after the last row, space the rows
        // apart without drawing a line.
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
            topicId = bundle.getLong(KEY_TASK_TOPIC_ID, 0);
            System.out.println();
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Initial empty-layout state before any response; showNoData and the data handler switch
        // it later.
        mEmptyLayout.setErrorType(2);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        getTaskListData();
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

    public void getTaskListData() {
        if (mPresenter != null) {
            // The second argument is fixed at 0, and the page is whatever mPage holds at the
            // moment of the call.
            mPresenter.getTaskInTopicList(topicId, 0,mPage);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // A null item is ignored, so no screen opens.
        TaskListItem itemData = (TaskListItem) adapter.getItem(position);
        if (itemData != null) {
            Bundle bundle = new Bundle();
            bundle.putLong("KEY_TASK_ID",itemData.getId());
            // Flags the detail screen as opened from a topic; TaskListFragment sends
            // KEY_TASK_IS_MINE here instead.
            bundle.putBoolean("KEY_TASK_IS_TOPIC_RELATE",true);
            PageSkip.startActivity(mContext, "/work/TaskDetailActivity",bundle);
        }
    }

    @Override
    public void showNoData(String msg) {
        // With no rows, the error state is shown, with msg only if it is non-empty. With rows
        // already listed they stay and msg goes to a toast, where only a null msg falls back to
        // the network-error string, so an empty msg is toasted as is.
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
    public void handleTaskInTopicListData(List<TaskListItem> taskListItems) {
        // Resets the empty layout first so every branch below starts from the same state.
        mEmptyLayout.setErrorType(4);
        if (taskListItems == null || taskListItems.size() == 0) {
            // Empty result: a refresh clears the list and shows state 5 (a topic with no tasks
            // gives 0 rows, then state 5); a load-more keeps the rows and toasts no-more-data.
            if (isRefresh) {
                mAdapter.replaceData(new ArrayList<>());
                if (mAdapter.getItemCount() == 0) {
                    mEmptyLayout.setErrorType(5);
                }
            } else {
                HToast.showShort(R.string.no_more_data);
            }
        } else {
            // A refresh replaces all rows with the new page; a load-more appends it after the rows
            // already shown.
            if (isRefresh) {
                mAdapter.replaceData(taskListItems);
            } else {
                mAdapter.addData(taskListItems);
            }
        }
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Both indicators are finished whatever started the request, unlike TaskListFragment,
        // which finishes only the one matching isRefresh.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Falls back to the network-error text if a null message arrives despite the annotation.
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
