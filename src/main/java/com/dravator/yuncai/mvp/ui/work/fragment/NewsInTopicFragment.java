/*
 * Shows a paged news list for one topic, whose id is stored in the fragment arguments by
 * newInstance and read back in initBundle. Initial load, pull-to-refresh and load-more all send
 * the same request to the injected presenter, using topicId and the inherited mPage. The presenter
 * answers through handleNewsListData, showNoData and hideLoading. In each of these, the inherited
 * isRefresh flag decides whether results replace or extend the adapter and which refresh indicator
 * is finished. Item taps are limited to one per 500 ms and routed by the item's template either to
 * an approval screen or to the shared news detail page.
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
import com.dravator.rmtnews.RPageSkip;
import com.dravator.rmtnews.adapter.NewsListAdapter;
import com.dravator.rmtnews.model.db.DBDataManager;
import com.dravator.rmtnews.model.entity.SimpleNews;
import com.dravator.xinhuasdk.base.fragment.HBaseRecyclerViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.Preconditions;
import com.dravator.xinhuasdk.utils.UiUtils;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.utils.PageSkip;
import com.dravator.yuncai.di.component.work.DaggerNewsInTopicComponent;
import com.dravator.yuncai.di.module.work.NewsInTopicModule;
import com.dravator.yuncai.mvp.contract.work.NewsInTopicContract;
import com.dravator.yuncai.mvp.presenter.work.NewsInTopicPresenter;

import java.util.ArrayList;
import java.util.List;

public class NewsInTopicFragment extends HBaseRecyclerViewFragment<NewsInTopicPresenter> implements NewsInTopicContract.View {

    /**
     * Argument key shared by newInstance and initBundle; both must use the same key or topicId
     * silently falls back to 0.
     */
    private static final String KEY_TOPIC_ID = "KEY_TOPIC_ID";

    /**
     * Time in milliseconds of the last accepted item tap; starting at 0 lets the first tap
     * through.
     */
    private long lastClick = 0l;

    /**
     * Topic whose news is requested; stays 0 when the arguments lack KEY_TOPIC_ID.
     */
    private long topicId;

    /**
     * Passes the topic id through the arguments Bundle rather than a constructor, because Android
     * re-creates fragments with their arguments but not their constructor parameters.
     */
    public static NewsInTopicFragment newInstance(long topicId) {
        NewsInTopicFragment fragment = new NewsInTopicFragment();
        Bundle args = new Bundle();

        args.putLong(KEY_TOPIC_ID, topicId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the component around this view and injects it, which fills mPresenter; initData,
        // onRefresh and onLoadMore all call it.
        DaggerNewsInTopicComponent.builder()
                .appComponent(appComponent)
                .newsInTopicModule(new NewsInTopicModule(this))
                .build()
                .inject(this);
    }


    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        return new NewsListAdapter(mContext);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // Transparent gaps sized by R.dimen.size_10 go above the first item, between items and
        // below the last.
        return new HorizontalDividerItemDecoration.Builder(mContext)
                .sizeResId(R.dimen.size_10).colorResId(R.color.all_transparent)
                .showFirstDivider().showLastDivider().build();
    }

    @Override
    protected void initBundle(@Nullable Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            topicId = bundle.getLong(KEY_TOPIC_ID, 0);
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Starts the empty layout in its type-2 state; the first response then moves it to type 1,
        // 4 or 5 via showNoData or handleNewsListData.
        mEmptyLayout.setErrorType(2);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Uses the same request as refresh and load-more, so the page sent comes entirely from the
        // mPage kept by the base class.
        mPresenter.getNewsListData(topicId, mPage, 1);

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Calls super first so any paging state it updates is in place before mPage is read for
        // the request.
        super.onRefresh(refreshlayout);
        mPresenter.getNewsListData(topicId, mPage, 1);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        super.onLoadMore(refreshlayout);
        mPresenter.getNewsListData(topicId, mPage, 1);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // Drops a tap that comes 500 ms or less after the last accepted one. For example, taps at
        // 1000 and 1400 ms give 400 ≤ 500, so the second is ignored; a tap at 1501 passes. The
        // base handler above still runs for dropped taps.
        if (System.currentTimeMillis() - lastClick <= 500) {
            return;
        }
        lastClick = System.currentTimeMillis();
        SimpleNews simpleNews = (SimpleNews) adapter.getItem(position);
        if (simpleNews != null) {
            // These three templates open the approval screen instead of the detail page, unless
            // the display mode is "DNWS011", in which case the tap does nothing.
            if (TextUtils.equals(simpleNews.getTemplate(), "TNWS001") ||
                    TextUtils.equals(simpleNews.getTemplate(), "TUPL003") ||
                    TextUtils.equals(simpleNews.getTemplate(), "TUPL101")) {
                if (!TextUtils.isEmpty(simpleNews.getDisplayMode()) && TextUtils.equals(simpleNews.getDisplayMode(),"DNWS011")) {
                    return;
                }
                // Records the news as read in the local database before navigating, so the list
                // can reflect it on return.
                DBDataManager.getInstance(mContext).readNews(simpleNews.getId());
                Bundle bundle = new Bundle();
                bundle.putLong("KEY_NEWS_ID", simpleNews.getId());
                bundle.putString("KEY_NEWS_TEMPLATE", simpleNews.getTemplate());
                bundle.putBoolean("KEY_NEWS_IS_HIDE_BOTTOM", true);
                // The bottom bar is requested hidden here, and 23 is the request code the hosting
                // activity receives back.
                PageSkip.startActivityForResult(getActivity(), "/work/ApproveNewsActivity", bundle, 23);
            } else {
                RPageSkip.skipNewsDetailPage(mContext, simpleNews);
            }
        }
    }

    @Override
    public void showNoData(String msg) {
        // With nothing on screen, the error state is shown with the server's message if one came.
        // With items already listed, they stay visible and the message is shown as a toast, using
        // the network-error text when msg is null.
        if (mAdapter.getItemCount() == 0) {
            mEmptyLayout.setErrorType(1);
            if (!TextUtils.isEmpty(msg)) {
                mEmptyLayout.setErrorMessage(msg);
            }
        } else {
            mEmptyLayout.setErrorType(4);
            if (msg == null) {
                msg = mContext.getString(R.string.net_error);
            }
            HToast.showShort(msg);
        }
    }

    @Override
    public void handleNewsListData(List<SimpleNews> datas) {
        // Clears any error state first. An empty refresh result empties the list and shows the
        // type-5 state, while an empty load-more keeps the items and only toasts. For example, a
        // refresh returning 0 items leaves 0 rows, so type 5 is shown.
        mEmptyLayout.setErrorType(4);
        if (null == datas || datas.size() == 0) {
            if (isRefresh) {
                mAdapter.replaceData(new ArrayList<SimpleNews>());
                if (mAdapter.getItemCount() == 0) {
                    mEmptyLayout.setErrorType(5);
                }
            } else {
                HToast.showShort(R.string.no_more_data);
            }
            return;
        }
        if (isRefresh) {
            mAdapter.replaceData(datas);
        } else {
            mAdapter.addData(datas);
        }
    }


    @Override
    public void hideLoading() {
        // Stops only the indicator matching the request just finished, using the same isRefresh
        // flag that handleNewsListData reads.
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        if (message == null) {
            message = getString(R.string.net_error);
        }
        HToast.showShort(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        UiUtils.startActivity(intent);
    }

    /**
     * These contract callbacks do nothing here; loading feedback comes only from the refresh
     * layout through hideLoading.
     */
    @Override
    public void killMyself() {

    }


    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showLoading() {

    }
}
