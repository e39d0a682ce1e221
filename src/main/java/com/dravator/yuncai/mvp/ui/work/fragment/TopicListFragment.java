/*
 * Lists topics in a refreshable, paged RecyclerView that works in one of two modes. Browse mode
 * loads the list for its isMine and states arguments and opens the detail page for a tapped item.
 * Choosing mode (checked true) loads the relevance list, and a tap toggles one chosen topic, which
 * the host reads through getCheckedTopicId and getCheckedTopicTitle. Refresh, load-more and
 * becoming visible all go through getTopicListData with the base class's mPage. The presenter
 * answers through handleTopicListData, showNoData and hideLoading, which use isRefresh to tell a
 * first page from a further one.
 */
package com.dravator.yuncai.mvp.ui.work.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.dravator.yuncai.di.component.work.DaggerTopicListComponent;
import com.dravator.yuncai.di.module.work.TopicListModule;
import com.dravator.yuncai.mvp.contract.work.TopicListContract;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.work.TopicListData;
import com.dravator.yuncai.mvp.model.entity.work.TopicListNumEntity;
import com.dravator.yuncai.mvp.presenter.work.TopicListPresenter;
import com.dravator.yuncai.mvp.ui.work.adapter.TopicListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class TopicListFragment extends HBaseRecyclerViewFragment<TopicListPresenter> implements TopicListContract.View {
    public static final String KEY_TOPIC_TYPE = "KEY_TOPIC_TYPE";
    public static final String KEY_TOPIC_STATE = "KEY_TOPIC_STATE";
    public static final String KEY_TOPIC_CHECKED = "KEY_TOPIC_CHECKED";
    /**
     * isMine and states are sent only in browse mode, and isMine is also passed on to the detail
     * page.
     */
    private int isMine = 1;
    private int states = 2;
    private TopicListAdapter mAdapter;
    private String checkedTopicTitle;
    private boolean checked = false;  //是否点击返回选择的topic或线索
    /**
     * Set in initData; until then, setUserVisibleHint does not refresh.
     */
    private boolean isCreated = false; //是否已初始化完成
    private long checkedTopicId = 0;
    /**
     * Time of the last accepted item click, used to drop repeat clicks within 500 ms.
     */
    private long lastClick = 0;


    public static TopicListFragment newInstance(int isMine, int states) {
        TopicListFragment instance = new TopicListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TOPIC_TYPE, isMine);
        bundle.putInt(KEY_TOPIC_STATE, states);
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * Creates the choosing mode. isMine and states keep their defaults because these arguments
     * hold no values for them.
     */
    public static TopicListFragment newInstance(boolean checked, long checkedId) {
        TopicListFragment instance = new TopicListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_TOPIC_CHECKED, checked);
        bundle.putLong("KEY_TOPIC_ID", checkedId);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerTopicListComponent
                .builder()
                .appComponent(appComponent)
                .topicListModule(new TopicListModule(this))
                .build()
                .inject(this);
    }


    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        // Keeps the adapter so the selection and data calls below reach the same instance the base
        // class displays.
        mAdapter = new TopicListAdapter();
        return mAdapter;
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new HorizontalDividerItemDecoration
                .Builder(mContext)
                .sizeResId(R.dimen.size_10)
                .colorResId(R.color.all_transparent)
                .showLastDivider()
                .showFirstDivider()
                .build();
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            isMine = bundle.getInt(KEY_TOPIC_TYPE, 1);
            states = bundle.getInt(KEY_TOPIC_STATE, 2);
            checked = bundle.getBoolean(KEY_TOPIC_CHECKED, false);
            checkedTopicId = bundle.getLong("KEY_TOPIC_ID", 0);
            // Neither newInstance stores a title, so this stays null unless the caller added
            // "KEY_TOPIC_TITLE" itself.
            checkedTopicTitle = bundle.getString("KEY_TOPIC_TITLE");
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mEmptyLayout.setErrorType(2);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Marks setup as done before the first load so later visibility changes can refresh. The
        // adapter learns the preselected id before any items arrive.
        isCreated = true;
        mAdapter.setChecked(checked, checkedTopicId);
        getTopicListData();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads through onRefresh each time the page becomes visible after setup. Before
        // initData, visibility changes are ignored.
        if (isCreated && isVisibleToUser) {
            onRefresh(mRefreshLayout);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        getTopicListData();
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        getTopicListData();
    }

    /**
     * The checked flag picks which request is sent; mPage comes from the base class.
     */
    private void getTopicListData() {
        if (checked) {  //如果是选题列表
            mPresenter.getRelevanceTopicList(mPage);
        } else {
            mPresenter.getTopicList(isMine, states, mPage);
        }
    }


    /**
     * 点击查看活动或选择活动
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // Drops clicks within 500 ms of the last accepted one. With lastClick at 1000, a click at
        // 1400 (a gap of 400) returns, while one at 1600 is accepted and becomes the new
        // lastClick.
        if (System.currentTimeMillis() - lastClick <= 500) {
            return;
        }
        lastClick = System.currentTimeMillis();
        TopicListData item = (TopicListData) adapter.getItem(position);
        if (item == null)
            return;
        //选题列表
        if (checked) {
            //如果已经选择了该选题
            if (mAdapter.getCheckedTopicId() == item.getId()) {
                mAdapter.setChecked(true, 0);
                checkedTopicId = 0;
                checkedTopicTitle = "";
            } else {
                mAdapter.setChecked(true, item.getId());
                checkedTopicId = item.getId();
                checkedTopicTitle = item.getTitle();
            }
        } else {  //跳转详情
            Bundle bundle = new Bundle();
            bundle.putLong("KEY_TOPIC_ID", item.getId());
            bundle.putInt("KEY_TOPIC_IS_MINE", isMine);
            // Uses the same id and ownership keys that TopicDetailFragment reads, and sends
            // request code 21 so the result returns to the host activity.
            PageSkip.startActivityForResult(getActivity(), "/work/TopicDetailActivity", bundle, 21);
        }

    }

    public long getCheckedTopicId() {
        return checkedTopicId;
    }

    public String getCheckedTopicTitle() {
        return checkedTopicTitle;
    }

    @Override
    public void showNoData(String msg) {
        // With an empty list, the message goes into the empty layout, which keeps its own text
        // when msg is empty. With items already shown, the list stays and the message is toasted,
        // falling back to net_error when msg is null.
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
    public void handleTopicListData(List<TopicListData> mTopicListData, TopicListNumEntity.TasksNumData mTasksNumData) {
        mEmptyLayout.setErrorType(4);

        // Posts task counts only on a refresh, so loading more pages does not send them again.
        if (isRefresh && mTasksNumData != null) {
            EventBus.getDefault().post(mTasksNumData);
        }
        // Treats null and empty pages alike. On a refresh, the list is cleared and the empty
        // layout switches to type 5; on load-more, only a no-more-data toast appears.
        if (mTopicListData == null || mTopicListData.size() == 0) {
            if (isRefresh) {
                mAdapter.replaceData(new ArrayList<>());
                if (mAdapter.getItemCount() == 0) {
                    mEmptyLayout.setErrorType(5);
                }

            } else {
                HToast.showShort(R.string.no_more_data);
            }
        } else {
            // A refresh replaces the items, and a further page is appended after them.
            if (isRefresh) {
                mAdapter.replaceData(mTopicListData);
            } else {
                mAdapter.addData(mTopicListData);
            }
        }
    }

    @Override
    public void hideLoading() {
        // Ends the animation that matches the current request, using the same isRefresh flag as
        // handleTopicListData.
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Falls back to the net_error text when message is null, despite the NonNull annotation.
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
    public void setData(Object data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void handleReceiveTopic(BaseResult mBaseResult) {

    }
}
