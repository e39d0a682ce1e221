/*
 * Abstract list screen that loads news pages through an injected presenter and shows them in a
 * recycler adapter. Subclasses supply only the request object. Initial load, pull-to-refresh and
 * load-more all issue the same presenter call. The presenter answers through handleNewsListData,
 * showNoData and hideLoading. The base class's isRefresh flag decides whether a result replaces
 * the list or is appended, and which refresh indicator is stopped. Tapping an item hands its
 * SimpleNews to RPageSkip.
 */
package com.dravator.rmtnews;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.dravator.rmtnews.adapter.NewsListAdapter;
import com.dravator.rmtnews.contract.NewsListContract;
import com.dravator.rmtnews.di.component.DaggerNewsListComponent;
import com.dravator.rmtnews.di.module.NewsListModule;
import com.dravator.rmtnews.fragment.VideoListHelpFragment;
import com.dravator.rmtnews.model.entity.NewsListData;
import com.dravator.rmtnews.model.entity.SimpleNews;
import com.dravator.rmtnews.presenter.NewsListPresenter;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.Preconditions;
import com.dravator.xinhuasdk.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class RNewsListFragment extends VideoListHelpFragment<NewsListPresenter> implements NewsListContract.View {


    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // The module receives this fragment as its view, and inject then sets mPresenter. That is
        // why mPresenter can be used from initData onward.
        DaggerNewsListComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .newsListModule(new NewsListModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        return new NewsListAdapter(mContext);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(mContext).sizeResId(R.dimen.size_0_5)
                .colorResId(R.color.listitem_line).showLastDivider().build();
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // The empty layout starts in state 2. Later it moves to 4 once any response arrives, or to
        // 1 or 5 when there is nothing to show.
        mEmptyLayout.setErrorType(2);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        getNewsListData();
    }

    public void getNewsListData() {
        // Refresh and load-more send the same call. Any paging difference must come from
        // getRequestParam or from state the base class changes in super.onRefresh or
        // super.onLoadMore.
        mPresenter.getNewsListData(getRequestParam());
    }

    /**
     * Passed unchanged to the presenter on every load.
     */
    public abstract Object getRequestParam();

    @Override
    protected String getListVideoPlayTag() {
        // Uses the runtime subclass name, so each concrete subclass gets its own tag.
        return this.getClass().getSimpleName();
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // super runs first, so base-class state such as isRefresh is set before the request goes
        // out.
        super.onRefresh(refreshLayout);
        getNewsListData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        getNewsListData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // Assumes the adapter holds SimpleNews items; a null item opens nothing.
        SimpleNews simpleNews = (SimpleNews) adapter.getItem(position);
        if (simpleNews != null) {
            RPageSkip.skipNewsDetailPage(mContext, simpleNews);
        }
    }

    @Override
    public void showNoData(String msg) {
        // With an empty list, the full-screen empty state shows the message, if it is non-empty.
        // With items already shown, the list is kept and a toast reports the message, or the
        // net_error string when msg is null.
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
    public void handleNewsListData(NewsListData data) {
        mEmptyLayout.setErrorType(4);
        // A null response counts as an empty page. On refresh with zero items, the list is cleared
        // and state 5 is shown. On load-more with zero items, only a no_more_data toast appears
        // and the list is untouched.
        List<SimpleNews> contents = data == null ? new ArrayList<>() : data.getContents();
        if (contents == null || contents.size() == 0) {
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
                mAdapter.replaceData(contents);
            } else {
                mAdapter.addData(contents);
            }
        }
    }

    @Override
    public void hideLoading() {
        // Stops whichever indicator matches the current mode; the other one is left running.
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void setData(Object data) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Falls back to the net_error string when message is null.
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
}
