/*
 * List fragment built on HBaseTitleFragment. initWidget hides the title bar and divider, finds the
 * RecyclerView and refresh layout in fragment_base_recycler_view, installs the subclass's adapter,
 * decoration and layout manager, and switches pull-to-refresh and load-more on or off according to
 * mRecyclerMode. onRefresh and onLoadMore only reset or advance the page state; an override that
 * calls super before loading sees the updated mPage and isRefresh.
 */
package com.dravator.xinhuasdk.base.fragment;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.mvp.IPresenter;
import com.dravator.xinhuasdk.smartrefresh.RecyclerMode;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 列表 Fragment 基类, 与 HBaseRecyclerViewActivity 相同: 下拉刷新, 上拉加载, 点击条目
 */
public abstract class HBaseRecyclerViewFragment<P extends IPresenter> extends HBaseTitleFragment<P>
        implements OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    protected RecyclerView mRecyclerView;
    protected RefreshLayout mRefreshLayout;
    protected BaseQuickAdapter mAdapter;

    /**
     * Page number counted from 1: onRefresh sets it to 1 and each onLoadMore adds 1, so after one
     * refresh and two load-mores it is 3.
     */
    protected int mPage = 1;
    /**
     * True after onRefresh and false after onLoadMore, so loading code can tell a first page from
     * a following one.
     */
    protected boolean isRefresh = true;

    /**
     * Applied in initWidget; to change it later, call setRecylerMode.
     */
    protected RecyclerMode mRecyclerMode = RecyclerMode.BOTH;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_base_recycler_view;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Both views come from HBaseTitleFragment's layout, which onBindViewBefore has already
        // filled.
        mTitleBar.setVisibility(View.GONE);
        mViewDivider.setVisibility(View.GONE);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.refreshLayout);

        // Called once per view creation; registering this fragment as the click listener routes
        // taps to onItemClick.
        mAdapter = getRecyclerAdapter();
        mAdapter.setOnItemClickListener(this);
        // If getDividerItemDecoration returns null, the list is left without dividers.
        RecyclerView.ItemDecoration itemDecoration = getDividerItemDecoration();
        if (itemDecoration != null) {
            mRecyclerView.addItemDecoration(itemDecoration);
        }
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.setAdapter(mAdapter);
        if (mRefreshLayout != null) {
            // 一页不满一屏(网格, 高屏)时也能上拉加载下一页
            mRefreshLayout.setOnRefreshLoadMoreListener(this);
            // Reached only when the refresh layout was found, because setRecylerMode calls methods
            // on mRefreshLayout.
            setRecylerMode(mRecyclerMode);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    protected abstract BaseQuickAdapter getRecyclerAdapter();

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
    }

    /**
     * Maps the mode to the two switches: BOTH enables both, TOP only refresh, BOTTOM only
     * load-more, and any other value disables both. It needs mRefreshLayout to be set.
     */
    protected void setRecylerMode(RecyclerMode recyclerMode) {
        this.mRecyclerMode = recyclerMode;
        if (mRecyclerMode == RecyclerMode.BOTH) {
            mRefreshLayout.setEnableRefresh(true);
            mRefreshLayout.setEnableLoadMore(true);
        } else if (mRecyclerMode == RecyclerMode.TOP) {
            mRefreshLayout.setEnableRefresh(true);
            mRefreshLayout.setEnableLoadMore(false);
        } else if (mRecyclerMode == RecyclerMode.BOTTOM) {
            mRefreshLayout.setEnableRefresh(false);
            mRefreshLayout.setEnableLoadMore(true);
        } else {
            mRefreshLayout.setEnableRefresh(false);
            mRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    protected void onClickEmptyLayout() {
        // A tap on the empty layout acts like a pull to refresh and restarts from page 1.
        onRefresh(mRefreshLayout);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Changes only the page state; this method does not finish the refresh layout's loading
        // indicator.
        isRefresh = false;
        mPage++;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        mPage = 1;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
