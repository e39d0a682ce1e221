/*
 * Shows a paged news list for one id passed in through newInstance, and relies on the video-list
 * base fragment for refresh, paging and the empty layout. initBundle reads the id. initData,
 * onRefresh and onLoadMore each ask the presenter for the page in mPage, and the presenter answers
 * through handleNewsListBaseData, showNoData and hideLoading. The base class's isRefresh flag
 * decides whether results replace or extend the adapter, and which refresh-layout animation is
 * ended.
 */
package com.dravator.rmtnews.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.dravator.rmtnews.R;
import com.dravator.rmtnews.RPageSkip;
import com.dravator.rmtnews.adapter.NewsListAdapter;
import com.dravator.rmtnews.contract.BlockTopMoreListContract;
import com.dravator.rmtnews.di.component.DaggerBlockTopMoreListComponent;
import com.dravator.rmtnews.di.module.BlockTopMoreListModule;
import com.dravator.rmtnews.model.entity.NewsListData;
import com.dravator.rmtnews.model.entity.SimpleNews;
import com.dravator.rmtnews.presenter.BlockTopMoreListPresenter;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.Preconditions;
import com.dravator.xinhuasdk.utils.UiUtils;

import java.util.List;

/**
 * 类名描述：顶部图片区专题-查看更多
 */
public class BlockTopMoreListFragment extends VideoListHelpFragment<BlockTopMoreListPresenter>
        implements BlockTopMoreListContract.View {
    /**
     * Id read from the arguments; it serves as the request id and as the video-play tag, and stays
     * 0 when no arguments were set.
     */
    private long id;

    /**
     * Stores the id under KEY_CONTENT_ID, the same key initBundle reads back.
     */
    public static BlockTopMoreListFragment newInstance(long channelId) {
        BlockTopMoreListFragment fragment = new BlockTopMoreListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("KEY_CONTENT_ID", channelId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerBlockTopMoreListComponent
                .builder()
                .appComponent(appComponent)
                .blockTopMoreListModule(new BlockTopMoreListModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initBundle(Bundle args) {
        super.initBundle(args);
        if (null != args) {
            id = args.getLong("KEY_CONTENT_ID");
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // First load; it uses the id stored by initBundle and the page the base class holds in
        // mPage.
        mPresenter.getNewsListBase(id, mPage);
    }


    @Override
    protected String getListVideoPlayTag() {
        return String.valueOf(id);
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // Falls back to the net_error text when a null message arrives despite the annotation.
        HToast.showShort(message == null ? getString(R.string.net_error) : message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        UiUtils.startActivity(intent);
    }


    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        return new NewsListAdapter(getContext());
    }

    @Override
    public void setData(Object data) {

    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        // Runs after the base handler, so the request uses the page number that handler leaves in
        // mPage.
        mPresenter.getNewsListBase(id, mPage);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        super.onLoadMore(refreshlayout);
        mPresenter.getNewsListBase(id, mPage);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SimpleNews item = (SimpleNews) adapter.getItem(position);
        // Items whose display mode starts with "xfg" are ignored: neither the base click handling
        // nor the detail page runs for them.
        if (item != null && item.getDisplayMode().startsWith("xfg")) {
            return;
        }
        super.onItemClick(adapter, view, position);
        if (item != null) {
            RPageSkip.skipNewsDetailPage(mContext, item);
        }
    }

    @Override
    public void showNoData(String message) {

        // With nothing listed, the empty layout takes error type 1 and shows the message if there
        // is one. With rows already shown, it switches to type 4 and toasts the message instead
        // (net_error for null), so the existing rows stay visible.
        if (mAdapter.getItemCount() == 0) {
            mEmptyLayout.setErrorType(1);
            if (!TextUtils.isEmpty(message))
                mEmptyLayout.setErrorMessage(message);
        } else {
            mEmptyLayout.setErrorType(4);
            HToast.showShort(message == null ? mContext.getString(R.string.net_error) : message);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Ends whichever animation the last request started, either the pull-to-refresh one or the
        // load-more one.
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }

    }


    @Override
    public void handleNewsListBaseData(NewsListData dataBeanList) {
        // Type 4 is set first for every result; only an empty refresh over an empty adapter
        // changes it again below.
        mEmptyLayout.setErrorType(4);

        List<SimpleNews> data = dataBeanList.getContents();
        // For example, a refresh returning 10 items replaces the list, and a load-more returning
        // 10 appends them. An empty refresh with rows already shown leaves those rows as they are.
        if (data != null && data.size() != 0) {
            if (isRefresh) {
                mAdapter.replaceData(data);
            } else {
                mAdapter.addData(data);
            }
        } else {
            if (isRefresh) {
                if (mAdapter.getItemCount() == 0) {
                    mEmptyLayout.setErrorType(5);
                }
            } else {
                // An empty load-more result means the end of the list, which is reported by a
                // toast.
                HToast.showShort(R.string.no_more_data);
            }
        }
    }
}
