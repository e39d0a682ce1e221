/*
 * Shows a paged, pull-to-refresh list of clues fetched by the presenter, or in selectable mode
 * lets the user pick one clue instead of opening it. initWidget reads the arguments that set the
 * mode and a preselected id, title and url, and hands the id to the adapter. Item clicks then
 * toggle that choice, and the getters expose it to whoever hosts the fragment. initData, onRefresh
 * and onLoadMore each request page mPage. Results come back through handleImportantData, which
 * replaces or appends depending on isRefresh, while showNoData and hideLoading update the empty
 * layout and stop the refresh indicator.
 */
package com.dravator.yuncai.mvp.ui.clue.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.dravator.rmtnews.RPageSkip;
import com.dravator.rmtnews.activity.NewsDetailActivity;
import com.dravator.xinhuasdk.base.fragment.HBaseRecyclerViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.RecyclerMode;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.yuncai.R;
import com.dravator.yuncai.di.component.work.DaggerImportantComponent;
import com.dravator.yuncai.di.module.work.ImportantModule;
import com.dravator.yuncai.mvp.contract.work.ImportantContract;
import com.dravator.yuncai.mvp.model.entity.clue.ClueEntity;
import com.dravator.yuncai.mvp.presenter.work.ImportantPresenter;
import com.dravator.yuncai.mvp.ui.clue.adapter.ImportantAdapter;

import java.util.List;

public class ClueImportantFragment extends HBaseRecyclerViewFragment<ImportantPresenter> implements ImportantContract.View {

    /**
     * This is set only inside getRecyclerAdapter, and initWidget dereferences it, so it relies on
     * that method having run first.
     */
    ImportantAdapter mAdapter;
    boolean isSelectable = false;
    /**
     * The value is -1 until the arguments are read; clearing a selection sets it to 0 instead.
     */
    long clueId = -1;
    String clueUrl;
    String clueTitle;

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        return mAdapter = new ImportantAdapter();
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerImportantComponent
                .builder()
                .appComponent(appComponent)
                .importantModule(new ImportantModule(this))
                .build()
                .inject(this);
    }


    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            isSelectable = bundle.getBoolean("isSelectable", false);
            // Without a default, an absent key yields 0.
            clueId = bundle.getLong("KEY_CLUE_ID");
            clueTitle = bundle.getString("KEY_CLUE_TITLE");
            clueUrl = bundle.getString("KEY_CLUE_URL");
        }
        // The adapter receives the preselected id so that row starts checked.
        mAdapter.showSelectBtn(isSelectable, clueId);
        setRecylerMode(RecyclerMode.TOP);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mEmptyLayout.setErrorType(2);
        // This is the first page request; rows or a no-data message come back through the view
        // callbacks below.
        mPresenter.getImportantData(mContext, mPage);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        ClueEntity bean = mAdapter.getItem(position);
        if (bean == null) {
            return;
        }
        if (isSelectable) {
            // Tapping the row that is already selected clears the choice, leaving id 0 and an
            // empty url and title. For example, with 42 selected, tapping 42 leaves nothing
            // chosen, while tapping 7 moves the check to 7.
            if (clueId == bean.getId()) {
                mAdapter.showSelectBtn(true, 0);
                clueUrl = "";
                clueTitle = "";
                clueId = 0;
            } else {
                mAdapter.showSelectBtn(true, bean.getId());
                clueUrl = bean.getLinkUrl();
                clueTitle = bean.getTitle();
                clueId = bean.getId();
            }
        } else {
            // Outside selection mode, the detail screen opens with a simplified parcelable built
            // from the entity.
            Bundle bundle = new Bundle();
            bundle.putParcelable("SimpleNewsData", ClueEntity.getSimpleNews(bean));
            RPageSkip.startActivity(mContext, NewsDetailActivity.class, bundle);
        }
    }

    /**
     * This and the next two getters report the current choice, which reflects the arguments and
     * any later clicks.
     */
    public long getClueId() {
        return clueId;
    }

    public String getClueTitle() {
        return clueTitle;
    }

    public String getClueUrl() {
        return clueUrl;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // The flag set by the last request decides whether the refresh or the load-more indicator
        // is stopped.
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        mPresenter.getImportantData(mContext, mPage);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        mPresenter.getImportantData(mContext, mPage);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showNoData(String msg) {
        // With an empty list the full-page state shows the message if there is one. Otherwise the
        // rows stay and a toast appears, falling back to net_error when msg is null.
        if (mAdapter.getItemCount() == 0) {
            mEmptyLayout.setErrorType(1);
            if (!TextUtils.isEmpty(msg)) {
                mEmptyLayout.setErrorMessage(msg);
            }
        } else {
            mEmptyLayout.setErrorType(4);
            HToast.showShort(msg != null ? msg : mContext.getString(R.string.net_error));
        }
    }

    @Override
    public void handleImportantData(List<ClueEntity> datas) {
        // The empty layout is reset before the result is applied.
        mEmptyLayout.setErrorType(4);
        if (datas != null && datas.size() != 0) {
            if (isRefresh) {
                mAdapter.replaceData(datas);
            } else {
                mAdapter.addData(datas);
            }
        } else {
            // An empty refresh leaves the old rows in place and shows the no-data state only if
            // the list is already empty; an empty load-more just tells the user there is nothing
            // more.
            if (isRefresh) {
                if (mAdapter.getItemCount() == 0) {
                    mEmptyLayout.setErrorType(5);
                }
            } else {
                HToast.showShort(R.string.no_more_data);
            }
        }
    }
}
