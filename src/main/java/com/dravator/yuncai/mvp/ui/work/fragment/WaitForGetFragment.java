/*
 * Lists topics waiting to be claimed among all topics, paging through a presenter that calls back
 * handleTopicListData, showNoData and hideLoading. Refresh and load more send the same request
 * with the base class's page field mPage, and isRefresh decides whether results replace the list
 * or extend it. Claiming a row goes through the presenter, and on success the list reloads.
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
import com.dravator.yuncai.app.YUtils;
import com.dravator.yuncai.app.utils.PageSkip;
import com.dravator.yuncai.di.component.work.DaggerTopicListComponent;
import com.dravator.yuncai.di.module.work.TopicListModule;
import com.dravator.yuncai.mvp.contract.work.TopicListContract;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.work.TopicListData;
import com.dravator.yuncai.mvp.model.entity.work.TopicListNumEntity;
import com.dravator.yuncai.mvp.presenter.work.TopicListPresenter;
import com.dravator.yuncai.mvp.ui.work.adapter.WaitForGetAdapter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 全部选题中待认领的选题: 每行可直接认领, 点击一行以认领模式打开选题详情. 参数 "states" 是要列出的状态
 */
public class WaitForGetFragment extends HBaseRecyclerViewFragment<TopicListPresenter>
        implements TopicListContract.View, WaitForGetAdapter.IReceiveCallBack {
    /**
     * 全部选题(不只是我的)
     */
    private static final int IS_MINE_ALL = 2;

    /**
     * Default state requested when the arguments carry none; initBundle uses the same default.
     */
    private int states = 4;
    private WaitForGetAdapter mAdapter;
    /**
     * Set in initData, so setUserVisibleHint, which can arrive before the first load, triggers a
     * refresh only after it.
     */
    private boolean isCreated = false;
    /**
     * Time of the last accepted row click, used to drop clicks that come within 500 ms of it.
     */
    private long lastClick = 0;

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
        mAdapter = new WaitForGetAdapter();
        mAdapter.setReceiveCallBack(this);
        return mAdapter;
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // Transparent dividers before the first row, between rows and after the last row serve
        // only as spacing.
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
            states = bundle.getInt("states", 4);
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
        isCreated = true;
        // Requests all users' topics in the chosen state for the current page.
        mPresenter.getTopicList(IS_MINE_ALL, states, mPage);
    }

    /**
     * 页面重新显示时从第一页重新加载
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isCreated && isVisibleToUser) {
            // Before initData has run, isCreated is false and a visibility change does nothing.
            onRefresh(mRefreshLayout);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The base call runs before the request, so the request reads whatever page the base class
        // has set.
        super.onRefresh(refreshLayout);
        mPresenter.getTopicList(IS_MINE_ALL, states, mPage);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        mPresenter.getTopicList(IS_MINE_ALL, states, mPage);
    }

    @Override
    public void receiveTopic(long topicId) {
        mPresenter.receiveTopic(topicId, YUtils.getUserId());
    }

    /**
     * 以认领模式查看选题详情
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // Example: a second tap 300 ms after the first is dropped, and lastClick keeps the first
        // tap's time.
        if (System.currentTimeMillis() - lastClick <= 500) {
            return;
        }
        lastClick = System.currentTimeMillis();
        TopicListData item = (TopicListData) adapter.getItem(position);
        if (item == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("KEY_TOPIC_ID", item.getId());
        bundle.putInt("KEY_TOPIC_IS_MINE", IS_MINE_ALL);
        bundle.putBoolean("KEY_TOPIC_IS_CLAIM", true);
        // Started through getActivity(), so the result comes back to the activity under request
        // code 21.
        PageSkip.startActivityForResult(getActivity(), "/work/TopicDetailActivity", bundle, 21);
    }

    @Override
    public void showNoData(String msg) {
        // When the adapter is empty, the error shows in the empty layout, with the server's
        // message if there is one; when rows are already shown, the list stays and only a toast
        // appears, falling back to the network error text for a null message.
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
    public void handleTopicListData(List<TopicListData> data, TopicListNumEntity.TasksNumData mainData) {
        // The empty layout is reset at the start of every response, before the data decides what
        // to show.
        mEmptyLayout.setErrorType(4);
        // 只在刷新时发出计数, TopicActivity 用它填"全部"下的状态标签
        if (isRefresh && mainData != null) {
            EventBus.getDefault().post(mainData);
        }
        // Empty data on refresh clears the old rows and switches the empty layout; on load more it
        // only tells the user there is no more data.
        if (data == null || data.isEmpty()) {
            if (isRefresh) {
                mAdapter.replaceData(new ArrayList<>());
                mEmptyLayout.setErrorType(5);
            } else {
                HToast.showShort(R.string.no_more_data);
            }
        } else if (isRefresh) {
            mAdapter.replaceData(data);
        } else {
            mAdapter.addData(data);
        }
    }

    /**
     * 认领成功: 提示服务器的消息并重新加载列表
     */
    @Override
    public void handleReceiveTopic(BaseResult result) {
        HToast.showShort(result.getMessage());
        // Reloads so the list reflects the claim.
        onRefresh(mRefreshLayout);
    }

    @Override
    public void hideLoading() {
        // Ends whichever indicator the last request used, chosen by the same isRefresh flag.
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        // The message is checked for null despite the annotation.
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
}
