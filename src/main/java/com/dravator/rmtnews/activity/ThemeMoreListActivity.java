/*
 * Shows a paged list of news items belonging to one theme. openMoreThemeNews packs the theme id
 * and name into a bundle, and initBundle reads them back. initData, onRefresh and onLoadMore each
 * ask the injected presenter for page mPage; mPage and isRefresh come from the
 * VideoListHelpActivity base. The presenter answers through showThemeMoreNews, hideLoading and
 * showMessage. These replace or append adapter rows, close the matching refresh or load-more
 * indicator, and switch the empty layout between its states. Tapping a row opens that item's news
 * detail page.
 */
package com.dravator.rmtnews.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.dravator.rmtnews.R;
import com.dravator.rmtnews.RPageSkip;
import com.dravator.rmtnews.adapter.NewsListAdapter;
import com.dravator.rmtnews.contract.ThemeMoreListContract;
import com.dravator.rmtnews.di.component.DaggerThemeMoreListComponent;
import com.dravator.rmtnews.di.module.ThemeMoreListModule;
import com.dravator.rmtnews.model.entity.SimpleNews;
import com.dravator.rmtnews.model.entity.ThemeMoreInfoData;
import com.dravator.rmtnews.presenter.ThemeMoreListPresenter;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;

public class ThemeMoreListActivity extends VideoListHelpActivity<ThemeMoreListPresenter>
        implements ThemeMoreListContract.View {


    /**
     * Keys shared by openMoreThemeNews as writer and initBundle as reader; renaming one side alone
     * loses the value.
     */
    public static final String BUNDLE_KEY_THEMEID = "themeId";
    public static final String BUNDLE_KEY_THEME_NAME = "themeName";
    private long mThemeId;
    private String mTitleText;

    /**
     * 打开专题更多新闻列表
     *
     * @param ctx       上下文
     * @param themeId   专题id
     * @param themeName 专题名称
     */
    public static void openMoreThemeNews(Context ctx, long themeId, String themeName) {
        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_KEY_THEMEID, themeId);
        bundle.putString(BUNDLE_KEY_THEME_NAME, themeName);
        RPageSkip.startActivity(ctx, ThemeMoreListActivity.class, bundle);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerThemeMoreListComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .themeMoreListModule(new ThemeMoreListModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            // getLong yields 0 for a missing key, so a bundle without the id requests theme 0.
            mThemeId = bundle.getLong(BUNDLE_KEY_THEMEID);
            mTitleText = bundle.getString(BUNDLE_KEY_THEME_NAME);
            return super.initBundle(bundle);
        }
        return false;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        setTitleBar();
        // The empty layout starts visible; it is hidden once showThemeMoreNews runs, or by
        // showMessage when rows already exist.
        mEmptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The first request uses whatever mPage holds after the base class's initData.
        mPresenter.getThemeMoreInfo(mThemeId, mPage);
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        return new NewsListAdapter(this);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // A null item is ignored, so such a tap opens nothing.
        SimpleNews simpleNews = (SimpleNews) adapter.getItem(position);
        if (simpleNews != null) {
            RPageSkip.skipNewsDetailPage(this, simpleNews);
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

        // isRefresh picks which indicator to close, so it must still describe the request that
        // just finished.
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadmore();
        }

    }

    @Override
    public void showMessage(String message) {
        // With no rows, the failure is shown in the empty layout as error type 1 and the message
        // is dropped. With rows, the list stays and the message is toasted, with the net_error
        // string used when it is null.
        if (mAdapter.getItemCount() == 0) {
            mEmptyLayout.setErrorType(1);
        } else {
            mEmptyLayout.setVisibility(View.GONE);
            HToast.showShort(message == null ? getString(R.string.net_error) : message);
        }
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // super runs before the request, so mPage is read after the base handler has run;
        // onLoadMore follows the same order.
        super.onRefresh(refreshLayout);
        mPresenter.getThemeMoreInfo(mThemeId, mPage);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        mPresenter.getThemeMoreInfo(mThemeId, mPage);
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }


    private void setTitleBar() {
        mTitleBar.setVisibility(View.VISIBLE);
        mViewDivider.setVisibility(View.VISIBLE);
        mTitleBar.setLeftBtnOnlyImage(R.drawable.ic_back);
        mTitleBar.setLeftBtnOnClickListen(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // A null or empty theme name falls back to the fixed literal.
        mTitleBar.setTitle(!TextUtils.isEmpty(mTitleText) ? mTitleText : "专题");
        mTitleBar.setTitleColor(getResources().getColor(R.color.black));
        mTitleBar.setTitleBarBackgroundColor(-1);

    }

    /**
     * 显示专题更多新闻
     *
     * @param themeMoreInfoData
     */
    @Override
    public void showThemeMoreNews(ThemeMoreInfoData themeMoreInfoData) {
        mEmptyLayout.setVisibility(View.GONE);
        // Non-empty contents replace all rows on refresh and are appended on load-more.
        if (themeMoreInfoData != null && themeMoreInfoData.getContents() != null
                && themeMoreInfoData.getContents().size() > 0) {
            if (isRefresh) {
                mAdapter.replaceData(themeMoreInfoData.getContents());
            } else {
                mAdapter.addData(themeMoreInfoData.getContents());
            }
        } else {
            // An empty refresh shows error type 5 only when the list has no rows, so rows from
            // earlier stay visible. An empty load-more means there are no further pages.
            if (isRefresh) {
                if (mAdapter.getItemCount() == 0) {
                    //显示空布局
                    mEmptyLayout.setErrorType(5);
                }
            } else {
                //已全部加载，无更多
                HToast.showShort(R.string.no_more_data);
            }
        }
    }
}
