/*
 * Shows one tab of approval items in a pull-to-refresh list for one approval type. newInstance
 * turns the approval type and tab index into a "states" code and stores both in the arguments.
 * initWidget reads them, tells the adapter the type and asks the presenter for the first page.
 * Refresh, load-more and becoming visible ask again with the base class's mPage. The presenter
 * answers through handleApprovalList or showNoData, and tapping an item opens the matching
 * approval or detail screen.
 */
package com.dravator.yuncai.mvp.ui.work.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.dravator.xinhuasdk.base.fragment.HBaseRecyclerViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.utils.PageSkip;
import com.dravator.yuncai.di.component.work.DaggerApprovalComponent;
import com.dravator.yuncai.di.module.work.ApprovalModule;
import com.dravator.yuncai.mvp.contract.work.ApprovalContract;
import com.dravator.yuncai.mvp.model.entity.work.ApprovalEntity;
import com.dravator.yuncai.mvp.model.entity.work.ApproveMainEntity;
import com.dravator.yuncai.mvp.presenter.work.ApprovalPresenter;
import com.dravator.yuncai.mvp.ui.work.adapter.ApproveAdapter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class ApproveFragment extends HBaseRecyclerViewFragment<ApprovalPresenter> implements ApprovalContract.View {

    /**
     * Built in getRecyclerAdapter and kept, so that initWidget, onItemClick, showNoData and
     * handleApprovalList all work on the same adapter.
     */
    ApproveAdapter mAdapter;

    /**
     * Read from the arguments in initWidget and passed to every getApproveList call; onItemClick
     * also checks it to choose which topic screen to open.
     */
    int states;

    /**
     * newInstance handles 1 and 2; any other type stores no "states", so initWidget reads the
     * Bundle default of 0.
     */
    int approvalType;

    /**
     * Time in milliseconds of the last click that was accepted, used by onItemClick to drop
     * repeats.
     */
    private long lastClick = 0L;

    /**
     * Type 1 maps index 0 to states 4 and any other index to 8; type 2 maps index 0 to 2 and
     * others to 4. For example, newInstance(2, 1) stores states 4 and approvalType 2.
     */
    public static ApproveFragment newInstance(int approvalType, int index) {
        ApproveFragment fragment = new ApproveFragment();
        Bundle args = new Bundle();
        if (approvalType == 1) {//稿件
            if (index == 0) {
                args.putInt("states", 4);
            } else {
                args.putInt("states", 8);
            }
        } else if (approvalType == 2) {//选题
            if (index == 0) {
                args.putInt("states", 2);
            } else {
                args.putInt("states", 4);
            }
        }
        args.putInt("approvalType", approvalType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // Transparent gaps of size_10 between items, with one before the first item and one after
        // the last.
        return new HorizontalDividerItemDecoration.Builder(mContext)
                .sizeResId(R.dimen.size_10)
                .colorResId(R.color.all_transparent)
                .showFirstDivider().showLastDivider().build();
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        mAdapter = new ApproveAdapter();
        return mAdapter;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerApprovalComponent
                .builder().appComponent(appComponent).approvalModule(new ApprovalModule(this))
                .build().inject(this);
    }


    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mEmptyLayout.setErrorType(2);
        // getArguments() is null unless the fragment was built through newInstance or otherwise
        // given arguments.
        states = getArguments().getInt("states");
        approvalType = getArguments().getInt("approvalType");
        // The adapter gets the type before any data arrives, so rows are bound knowing which kind
        // of item they show.
        mAdapter.setApprovalType(approvalType);
        // Results come back through handleApprovalList or showNoData.
        mPresenter.getApproveList(approvalType, states, mPage);
    }


    /**
     * Set in initData so that setUserVisibleHint, which can arrive before setup is done, does not
     * start a refresh on an unready fragment.
     */
    private boolean isCreated = false;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        isCreated = true;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        // The request uses whatever mPage the base class holds after super.onRefresh returns;
        // onLoadMore does the same after super.onLoadMore.
        mPresenter.getApproveList(approvalType, states, mPage);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        super.onLoadMore(refreshlayout);
        mPresenter.getApproveList(approvalType, states, mPage);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // ignore rapid repeated clicks
        if ((System.currentTimeMillis() - lastClick) <= 500L) {
            return;
        }
        // The time is updated only for accepted clicks, so a click 300 ms after the last accepted
        // one is dropped and does not extend the window.
        lastClick = System.currentTimeMillis();
        ApprovalEntity entity = mAdapter.getItem(position);
        if (entity != null) {
            Bundle bundle = new Bundle();
            // Type 1 opens news approval for result with request code 23. Otherwise a topic is
            // opened: states 2 opens topic approval for result with code 24, and any other state
            // opens topic detail with the approve flag set and no result.
            if (approvalType == 1) {
                bundle.putLong("KEY_NEWS_ID", entity.getId());
                bundle.putString("KEY_NEWS_TEMPLATE", entity.getTemplate());
                bundle.putBoolean("KEY_NEWS_IS_APPROVE", true);
                PageSkip.startActivityForResult(getActivity(), "/work/ApproveNewsActivity", bundle, 23);
            } else {
                bundle.putLong("KEY_TOPIC_ID", entity.getId());
                if (states == 2) {
                    PageSkip.startActivityForResult(getActivity(), "/work/ApproveTopicActivity", bundle, 24);
                } else {
                    bundle.putBoolean("KEY_TOPIC_IS_APPROVE", true);
                    PageSkip.startActivity(getActivity(), "/work/TopicDetailActivity", bundle);
                }
            }
        }
    }

    @Override
    public void showMessage(String message) {
        // A null message falls back to the net_error string.
        HToast.showShort(message == null ? getString(R.string.net_error) : message);
    }

    @Override
    public void showNoData(String message) {
        // With no rows on screen, the empty layout shows the message. With rows already shown,
        // they stay visible and the message is shown as a toast instead.
        if (mAdapter.getItemCount() == 0) {
            mEmptyLayout.setErrorType(1);
            if (!TextUtils.isEmpty(message)) {
                mEmptyLayout.setErrorMessage(message);
            }
        } else {
            mEmptyLayout.setErrorType(4);
            HToast.showShort(message == null ? mContext.getString(R.string.net_error) : message);
        }
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void hideLoading() {
        // Both indicators are finished because this view does not record whether a refresh or a
        // load-more was running.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void handleApprovalList(List<ApprovalEntity> list, ApproveMainEntity.NumData numData) {
        mEmptyLayout.setErrorType(4);
        // On refresh only, the count data is tagged with this fragment's approvalType and posted
        // on the EventBus.
        if (isRefresh) {
            numData.type = approvalType;
            EventBus.getDefault().post(numData);
        }
        // A non-empty list replaces the rows on refresh and is appended on load-more. An empty
        // refresh clears the rows and switches the empty layout, and an empty load-more shows a
        // "no more data" toast.
        if (list != null && list.size() > 0) {
            if (isRefresh) {
                mAdapter.replaceData(list);
            } else {
                mAdapter.addData(list);
            }
        } else if (isRefresh) {
            mAdapter.replaceData(new ArrayList<>());
            if (mAdapter.getItemCount() == 0) {
                mEmptyLayout.setErrorType(5);
            }
        } else {
            HToast.showShort(R.string.no_more_data);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // After setup, each time the tab becomes visible it reloads through onRefresh.
        if (isCreated && isVisibleToUser) {
            onRefresh(mRefreshLayout);
        }
    }
}
