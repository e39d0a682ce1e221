/*
 * Shows one theme's detail screen: a header with image, title, summary text and a banner, above a
 * flat, refreshable list of news items. newInstance stores the theme id in the fragment arguments,
 * and initBundle reads it back. initData, onRefresh and onLoadMore then ask the injected presenter
 * for that theme with the current mPage. The presenter answers through showThemeInfo, which fills
 * the header and either replaces or appends list rows depending on isRefresh, or through
 * showMessage and hideLoading. mPresenter is set only by the Dagger injection in
 * setupFragmentComponent.
 */
package com.dravator.rmtnews.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.dravator.rmtnews.R;
import com.dravator.rmtnews.RMTNewsConfigure;
import com.dravator.rmtnews.RPageSkip;
import com.dravator.rmtnews.adapter.ThemeTimeNewsListAdapter;
import com.dravator.rmtnews.contract.ThemeDetailContract;
import com.dravator.rmtnews.di.component.DaggerThemeDetailComponent;
import com.dravator.rmtnews.di.module.ThemeDetailModule;
import com.dravator.rmtnews.model.entity.SimpleNews;
import com.dravator.rmtnews.model.entity.ThemeInfoData;
import com.dravator.rmtnews.model.entity.ThemeMoreInfoData;
import com.dravator.rmtnews.presenter.ThemeDetailPresenter;
import com.dravator.rmtnews.widget.AspectRatioImageView;
import com.dravator.rmtnews.widget.NormalBannerHolderView;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.smartrefresh.RecyclerMode;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class ThemeDetailTimeNewsFragment extends VideoListHelpFragment<ThemeDetailPresenter> implements ThemeDetailContract.View {

    /**
     * Argument key shared by newInstance and initBundle; both must use the same string or mRelId
     * stays at its default of 0.
     */
    private static final String THEME_RELID_BUNDLE_KEY = "RelId";
    /**
     * Banner page interval in seconds; it is multiplied by 1000 before startTurning, so 3 gives
     * 3000 ms.
     */
    private final int TURNING_TIME = 3;
    /**
     * Theme id sent with every presenter request; it is 0 if the fragment was created without
     * arguments.
     */
    private long mRelId;
    private AspectRatioImageView mIvHeaderImage;
    private TextView mTvHeadTitle;
    private TextView mTvHeadSummary;
    private LinearLayout mLlHeader;
    private ConvenientBanner mHeadBanner;
    private AppBarLayout mAppBar;
    private CoordinatorLayout mCoLayout;
    private View headerLine;
    /**
     * Last theme payload received from the presenter, replaced on each showThemeInfo call.
     */
    private ThemeInfoData mThemeInfoData;
    private RelativeLayout rlHeaderTopicDetail;
    /**
     * Scratch list rebuilt on each showThemeInfo call and then handed to the adapter; it is
     * cleared first, so it holds only the latest response's items.
     */
    private List<SimpleNews> listDatas = new ArrayList<>();

    /**
     * Puts relId into the argument bundle so it reaches initBundle, including when the system
     * re-creates the fragment.
     */
    public static ThemeDetailTimeNewsFragment newInstance(long relId) {
        ThemeDetailTimeNewsFragment fragment = new ThemeDetailTimeNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(THEME_RELID_BUNDLE_KEY, relId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_theme_time_news_list;
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        // Rows are SimpleNews items; onItemClick casts each clicked row back to that type.
        return new ThemeTimeNewsListAdapter(getContext());
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the Dagger component from the app-wide component and a module that wraps this
        // fragment as the contract view, then injects; the injection sets mPresenter, which every
        // data request below uses.
        DaggerThemeDetailComponent
                .builder()
                .appComponent(appComponent)
                .themeDetailModule(new ThemeDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // A missing bundle leaves mRelId at 0 instead of failing.
        if (null != bundle) {
            mRelId = bundle.getLong(THEME_RELID_BUNDLE_KEY);
        }
    }

    @Override
    protected void initWidget(Bundle rootView) {
        super.initWidget(rootView);

        mIvHeaderImage = (AspectRatioImageView) findViewById(R.id.iv_header_image);
        mTvHeadTitle = (TextView) findViewById(R.id.tv_header_topic_title);
        mTvHeadSummary = (TextView) findViewById(R.id.tv_header_topic_detail);
        mLlHeader = (LinearLayout) findViewById(R.id.ll_header);
        rlHeaderTopicDetail = (RelativeLayout) findViewById(R.id.rlHeaderTopicDetail);
        mHeadBanner = (ConvenientBanner) findViewById(R.id.banner_header);
        mAppBar = (AppBarLayout) findViewById(R.id.appbar_layout);
        mCoLayout = (CoordinatorLayout) findViewById(R.id.main_content);
        headerLine = findViewById(R.id.header_line);
        // Sizes the banner to the full screen width at a 2:1 ratio; a 1080 px wide screen gives a
        // 540 px height, and integer division drops any half pixel.
        ViewGroup.LayoutParams lp = mHeadBanner.getLayoutParams();
        lp.width = DeviceUtils.getScreenWidth(mContext);
        lp.height = lp.width / 2;
        mHeadBanner.setLayoutParams(lp);
        // The empty layout stays visible until showThemeInfo or showMessage changes it.
        mEmptyLayout.setVisibility(View.VISIBLE);
        setRecylerMode(RecyclerMode.TOP);
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

            }
        });

        // Tints the divider under the header with the configured app color.
        headerLine.setBackgroundColor(RMTNewsConfigure.getAppColor());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // First request for this theme; the result arrives in showThemeInfo.
        mPresenter.getThemeInfo(mRelId, mPage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Same request as initData, sent after the base handler so it reads mPage and isRefresh as
        // they stand once that handler has run.
        mPresenter.getThemeInfo(mRelId, mPage);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Sent after the base handler, like onRefresh, so the request uses the page state that
        // handler leaves.
        mPresenter.getThemeInfo(mRelId, mPage);
    }

    @Override
    public void hideLoading() {
        // isRefresh picks which indicator to stop, so a pull-to-refresh and a load-more each end
        // their own animation.
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        // With no rows to show, the error goes onto the empty layout as error type 1 instead of a
        // toast. Once rows exist, the list stays visible and the message is toasted, falling back
        // to the net_error string when message is null.
        if (mAdapter.getItemCount() == 0) {
            mEmptyLayout.setErrorType(1);
        } else {
            mEmptyLayout.setVisibility(View.GONE);
            HToast.showShort(message == null ? mContext.getString(R.string.net_error) : message);
        }
    }


    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showThemeInfo(ThemeInfoData themeInfoData) {
        mThemeInfoData = themeInfoData;

        // Broadcasts the whole payload on the default EventBus so other subscribers can react to
        // the loaded theme.
        EventBus.getDefault().post(themeInfoData);

        mEmptyLayout.setVisibility(View.GONE);
        // Cleared before rebuilding so rows from an earlier response are not handed to the adapter
        // again.
        listDatas.clear();

        mLlHeader.setVisibility(View.VISIBLE);
        // Each header part is hidden when its value is empty, so a theme with only a title shows
        // just the title row.
        if (TextUtils.isEmpty(themeInfoData.getImgUrl())) {
            mIvHeaderImage.setVisibility(View.GONE);
        } else {
            mIvHeaderImage.setVisibility(View.VISIBLE);
            ImageLoader.with(mContext).scale(1)
                    .load(themeInfoData.getImgUrl())
                    .into(mIvHeaderImage);
        }
        if (TextUtils.isEmpty(themeInfoData.getTitle())) {
            mTvHeadTitle.setVisibility(View.GONE);
        } else {
            mTvHeadTitle.setVisibility(View.VISIBLE);
            mTvHeadTitle.setText(themeInfoData.getTitle());
        }
        if (TextUtils.isEmpty(themeInfoData.getMeno())) {
            rlHeaderTopicDetail.setVisibility(View.GONE);
        } else {
            rlHeaderTopicDetail.setVisibility(View.VISIBLE);
            mTvHeadSummary.setText(themeInfoData.getMeno());
        }

        // The banner is hidden for a null or empty focus list. A single page is shown without
        // auto-turning, and two or more pages rotate every TURNING_TIME seconds.
        if (null == themeInfoData.getFocusData() || themeInfoData.getFocusData().size() == 0) {
            mHeadBanner.setVisibility(View.GONE);
        } else {
            mHeadBanner.setVisibility(View.VISIBLE);
            mHeadBanner.setPages(new CBViewHolderCreator() {
                        @Override
                        public NormalBannerHolderView createHolder() {
                            return new NormalBannerHolderView();
                        }
                    }, themeInfoData.getFocusData())
                    .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});
            mHeadBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
            if (themeInfoData.getFocusData().size() > 1) {
                mHeadBanner.startTurning(TURNING_TIME * 1000);
            }
        }
        // A null or empty content list adds nothing, so the adapter then receives an empty list.
        if (null != themeInfoData.getContentList() && themeInfoData.getContentList().size() > 0) {
            listDatas.addAll(themeInfoData.getContentList());
        }

        // A refresh replaces all rows; otherwise the new rows are appended after the existing
        // ones.
        if (isRefresh) {
            mAdapter.replaceData(listDatas);
        } else {
            mAdapter.addData(listDatas);
        }
    }

    @Override
    public void showThemeMoreNews(ThemeMoreInfoData themeInfoData, int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The position indexes the adapter's data list, whose rows are all SimpleNews; a null
        // entry opens nothing.
        SimpleNews news = (SimpleNews) baseQuickAdapter.getData().get(position);
        if (null != news) {
            RPageSkip.skipNewsDetailPage(getContext(), news);
        }
    }

    public void forwardNews(long id, int channel) {
        // Passes the news id and its share channel to the presenter.
        mPresenter.forwardNews(id, channel);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return null;
    }

    @Override
    protected String getListVideoPlayTag() {
        return null;
    }
}
