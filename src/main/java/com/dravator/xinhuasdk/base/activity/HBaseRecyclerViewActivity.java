/*
 * Base activity that shows a list in a RecyclerView inside a pull-to-refresh layout. It hides the
 * inherited title bar and divider, then wires in the adapter, layout manager and divider that
 * subclasses supply. The refresh and load-more callbacks only reset or advance mPage and set
 * isRefresh, and the recycler mode decides which of the two gestures is enabled.
 */
package com.dravator.xinhuasdk.base.activity;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.mvp.IPresenter;
import com.dravator.xinhuasdk.smartrefresh.RecyclerMode;

public abstract class HBaseRecyclerViewActivity<P extends IPresenter> extends HBaseTitleActivity<P>
        implements OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    protected RecyclerView mRecyclerView;
    protected RefreshLayout mRefreshLayout;
    protected BaseQuickAdapter mAdapter;

    /**
     * Page index starting at 1. onRefresh resets it to 1 and each load-more adds one, so two
     * load-mores after a refresh leave it at 3.
     */
    protected int mPage = 1;
    /**
     * True after a pull-down refresh and false after a load-more, so loaded data can either
     * replace the list or be appended to it.
     */
    protected boolean isRefresh = true;


    protected RecyclerMode mRecyclerMode = RecyclerMode.BOTH;

    public int getContentLayoutId() {
        return R.layout.fragment_base_recycler_view;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar.setVisibility(View.GONE);
        this.mViewDivider.setVisibility(View.GONE);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.refreshLayout);

        // The adapter must be non-null, because the click listener is set on it straight away.
        mAdapter = getRecyclerAdapter();

        mAdapter.setOnItemClickListener(this);
        RecyclerView.ItemDecoration itemDecoration = getDividerItemDecoration();
        // Returning null from getDividerItemDecoration leaves the list without a divider.
        if (itemDecoration != null) {
            mRecyclerView.addItemDecoration(itemDecoration);
        }
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.setAdapter(mAdapter);
        // If the layout has no refresh view, the listener and mode setup are skipped.
        if (mRefreshLayout != null) {
            // Load-more stays off while the items do not fill the screen.
            mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
            mRefreshLayout.setOnRefreshLoadMoreListener(this);
            setRecylerMode(mRecyclerMode);
        }

    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    protected abstract BaseQuickAdapter getRecyclerAdapter();

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
    }

    /**
     * Any mode other than BOTH, TOP or BOTTOM disables both gestures. mRefreshLayout is used
     * without a null check, so call this only when a refresh view exists.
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
        // Tapping the empty view acts like a pull-down refresh and resets the page to 1.
        onRefresh(mRefreshLayout);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Forwards to the older lowercase name, so overrides of onLoadmore still receive the
        // callback.
        onLoadmore(refreshLayout);
    }

    @Deprecated
    public void onLoadmore(RefreshLayout refreshLayout) {
        isRefresh = false;
        mPage++;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        mPage = 1;
    }

    /**
     * Does nothing by default; subclasses handle item taps here.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }


    /**
     * Returns false unless a subclass overrides it.
     */
    protected boolean isHasMoreInStickHead() {
        return false;
    }

}
