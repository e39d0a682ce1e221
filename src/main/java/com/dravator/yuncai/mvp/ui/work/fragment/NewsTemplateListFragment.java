/*
 * Shows a list of NewsTemplateData items with refresh and load-more gestures disabled by forcing
 * RecyclerMode.NONE. The injected presenter is asked for data with argument 1 on start and again
 * whenever the empty layout is tapped. It answers through handleNewsTemplateData or showNoData.
 * Tapping a template, limited to one tap per 500 ms, opens the news edit route with that
 * template's mode value.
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
import com.dravator.xinhuasdk.base.fragment.HBaseRecyclerViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.RecyclerMode;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.Preconditions;
import com.dravator.xinhuasdk.utils.UiUtils;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.utils.PageSkip;
import com.dravator.yuncai.di.component.work.DaggerNewsTemplateListComponent;
import com.dravator.yuncai.di.module.work.NewsTemplateListModule;
import com.dravator.yuncai.mvp.contract.work.NewsTemplateListContract;
import com.dravator.yuncai.mvp.model.entity.news.NewsTemplateData;
import com.dravator.yuncai.mvp.presenter.work.NewsTemplateListPresenter;
import com.dravator.yuncai.mvp.ui.work.adapter.NewsTemplateListAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewsTemplateListFragment extends HBaseRecyclerViewFragment<NewsTemplateListPresenter> implements NewsTemplateListContract.View {

    /**
     * Time in milliseconds of the last accepted item tap.
     */
    private long lastClick = 0l;

    public static NewsTemplateListFragment newInstance() {
        return new NewsTemplateListFragment();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerNewsTemplateListComponent.builder()
                .appComponent(appComponent)
                .newsTemplateListModule(new NewsTemplateListModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        return new NewsTemplateListAdapter(mContext);
    }

    @Override
    protected void setRecylerMode(RecyclerMode mode) {
        // Ignores the mode the base class asks for and always applies NONE.
        super.setRecylerMode(RecyclerMode.NONE);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(mContext).sizeResId(R.dimen.size_10).colorResId(R.color.main_bg_color).showLastDivider().showFirstDivider().build();
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Starts the empty layout in its type-2 state until the first response moves it to type 1,
        // 4 or 5.
        mEmptyLayout.setErrorType(2);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mPresenter.getNewsTemplateData(1);

    }

    @Override
    protected void onClickEmptyLayout() {
        // Tapping the empty layout repeats the initial request, acting as a retry.
        mPresenter.getNewsTemplateData(1);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // The base handler above runs first. After it, a tap 500 ms or less after the last
        // accepted one is dropped; for example, taps at 1000 and 1300 ms leave only the first.
        if (System.currentTimeMillis() - lastClick <= 500) {
            return;
        }
        lastClick = System.currentTimeMillis();
        NewsTemplateData data = (NewsTemplateData) adapter.getItem(position);
        if (data != null) {
            Bundle bundle = new Bundle();
            // The template's mode value is passed under KEY_NEWS_MODE, and 22 is the request code
            // the hosting activity receives back.
            bundle.putString("KEY_NEWS_MODE", data.getModeVale());
            PageSkip.startActivityForResult(getActivity(), "/work/NewsEditActivity", bundle, 22);
        }
    }

    @Override
    public void handleNewsTemplateData(List<NewsTemplateData> datas) {
        // An empty result with isRefresh set empties the list and shows the type-5 state;
        // otherwise an empty result only toasts. Non-empty results replace or append by the same
        // flag.
        mEmptyLayout.setErrorType(4);
        if (null == datas || datas.size() == 0) {
            if (isRefresh) {
                mAdapter.replaceData(new ArrayList<NewsTemplateData>());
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
    public void showNoData(String msg) {
        // With an empty list, the error state is shown with msg when it is non-empty. Otherwise
        // items stay visible and msg is toasted, falling back to the network-error text when null.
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
     * These contract callbacks do nothing here, including hideLoading, since no refresh indicator
     * is active in NONE mode.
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

    @Override
    public void hideLoading() {

    }
}
