/*
 * Shows one theme's detail screen: a header with image, title, summary text and a banner, above a
 * refreshable list grouped into sections. showThemeInfo flattens each ThemeData into a section row
 * followed by its news rows, appends the theme's own content list, and hands the result to the
 * adapter. A SpecialSubTitleView is attached to the RecyclerView through a
 * SpecialSubTopDecoration. It shows the group name of the row at a reported position, read through
 * the data callback set in initWidget. The theme id from newInstance is used for presenter
 * requests and as the list's video play tag, and mPresenter is set by the Dagger injection in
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
import com.dravator.rmtnews.adapter.ThemeListAdapter;
import com.dravator.rmtnews.contract.ThemeDetailContract;
import com.dravator.rmtnews.di.component.DaggerThemeDetailComponent;
import com.dravator.rmtnews.di.module.ThemeDetailModule;
import com.dravator.rmtnews.model.entity.SimpleNews;
import com.dravator.rmtnews.model.entity.ThemeData;
import com.dravator.rmtnews.model.entity.ThemeInfoData;
import com.dravator.rmtnews.model.entity.ThemeMoreInfoData;
import com.dravator.rmtnews.model.entity.ThemeSectionEntity;
import com.dravator.rmtnews.presenter.ThemeDetailPresenter;
import com.dravator.rmtnews.widget.AspectRatioImageView;
import com.dravator.rmtnews.widget.NormalBannerHolderView;
import com.dravator.rmtnews.widget.SpecialSubTitleView;
import com.dravator.rmtnews.widget.SpecialSubTopDecoration;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.smartrefresh.RecyclerMode;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 主题分类信息
 */
public class ThemeDetailUnLoadFragment extends VideoListHelpFragment<ThemeDetailPresenter> implements ThemeDetailContract.View {

    /**
     * Argument key shared by newInstance and initBundle; if the two strings differ, mRelId stays
     * 0.
     */
    private static final String THEME_RELID_BUNDLE_KEY = "RelId";
    /**
     * Banner page interval in seconds; it becomes 3000 ms when passed to startTurning.
     */
    private final int TURNING_TIME = 3;
    /**
     * Theme id used for every presenter request and as the video play tag; it is 0 without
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
    private ThemeInfoData mThemeInfoData;
    private RelativeLayout rlHeaderTopicDetail;
    /**
     * Subtitle bar over the list, fed the group name of the row at the position it reports.
     */
    private SpecialSubTitleView mSpecialSubTitleView;
    /**
     * One entry per theme section, in list order, rebuilt on each showThemeInfo call; every entry
     * is also a row in listDatas.
     */
    private List<ThemeSectionEntity> sectionEntities = new ArrayList<>();
    /**
     * Flat rows for the adapter, with section rows and news rows interleaved; ThemeSectionEntity
     * rows are stored here, so they are SimpleNews too.
     */
    private List<SimpleNews> listDatas = new ArrayList<>();

    /**
     * Puts relId into the argument bundle so it reaches initBundle, including when the system
     * re-creates the fragment.
     */
    public static ThemeDetailUnLoadFragment newInstance(long relId) {
        ThemeDetailUnLoadFragment fragment = new ThemeDetailUnLoadFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(THEME_RELID_BUNDLE_KEY, relId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_theme_unload_list;
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        // getDividerItemDecoration casts this adapter back to ThemeListAdapter, so the two methods
        // must change together.
        return new ThemeListAdapter(getContext(), false);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // Relies on mAdapter already being the ThemeListAdapter from getRecyclerAdapter, which
        // also serves as the divider size provider; any other adapter type would fail this cast.
        // showLastDivider also draws a divider after the final row.
        return new HorizontalDividerItemDecoration.Builder(mContext).sizeProvider((ThemeListAdapter) mAdapter).colorResId(R.color.listitem_line).showLastDivider().build();
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the Dagger component with this fragment as the contract view; the injection sets
        // mPresenter for all later requests.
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
        mSpecialSubTitleView = (SpecialSubTitleView) findViewById(R.id.specialSubTitleView);
        headerLine = findViewById(R.id.header_line);
        // Full screen width at a 2:1 ratio; for example, 1080 px wide gives 540 px high.
        ViewGroup.LayoutParams lp = mHeadBanner.getLayoutParams();
        lp.width = DeviceUtils.getScreenWidth(mContext);
        lp.height = lp.width / 2;
        mHeadBanner.setLayoutParams(lp);
        mEmptyLayout.setVisibility(View.VISIBLE);
        setRecylerMode(RecyclerMode.TOP);
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

            }
        });

        mSpecialSubTitleView.disableShowMore();
        mSpecialSubTitleView.setDataCallback(new SpecialSubTitleView.DataCallback() {
            @Override
            public void onDataChange(int position) {
                // The callback position counts adapter header views, so they are subtracted to
                // index the data list. With one header, position 3 maps to data index 2, while
                // positions inside the header give a negative index and are ignored.
                int realPosition = position - mAdapter.getHeaderLayoutCount();
                if (realPosition >= 0) {
                    // Section rows and news rows are both SimpleNews, so the cast holds for any
                    // data row; a section row carries its theme title as its group name.
                    SimpleNews news = (SimpleNews) mAdapter.getData().get(realPosition);
                    mSpecialSubTitleView.setSubTitle(news.getGroupName());
                    mSpecialSubTitleView.setMoreClickData(news);
                }
            }
        });
        headerLine.setBackgroundColor(RMTNewsConfigure.getAppColor());

        // Attaches the subtitle view to the list through SpecialSubTopDecoration, which receives
        // the view at construction.
        mRecyclerView.addItemDecoration(new SpecialSubTopDecoration(getContext(), mSpecialSubTitleView));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // First request for this theme; the result arrives in showThemeInfo.
        mPresenter.getThemeInfo(mRelId, mPage);
    }

    @Override
    protected String getListVideoPlayTag() {
        // Uses the theme id as the play tag, so id 42 becomes "42" and each theme's list gets its
        // own tag.
        return String.valueOf(mRelId);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Sent after the base handler, so it reads mPage and isRefresh as they stand once that
        // handler has run.
        mPresenter.getThemeInfo(mRelId, mPage);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Same request again, sent after the base load-more handling.
        mPresenter.getThemeInfo(mRelId, mPage);
    }

    @Override
    public void hideLoading() {
        // isRefresh picks which indicator to stop, so each gesture ends its own animation.
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        // With no rows, the error goes onto the empty layout as error type 1. Otherwise the list
        // stays visible and the message is toasted, or the net_error string when message is null.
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
        // Both lists are cleared so section positions and rows restart from zero for this
        // response.
        sectionEntities.clear();
        listDatas.clear();

        mLlHeader.setVisibility(View.VISIBLE);
        // Each header part is hidden when its value is empty.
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

        // The banner is hidden for a null or empty focus list and auto-turns only when there are
        // at least two pages.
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

        // Flattens the sections. For theme A with two news items and theme B with one, listDatas
        // becomes [A, a1, a2, B, b1], and A and B get positions 0 and 3, the indexes of their
        // section rows.
        List<ThemeData> themeDatas = themeInfoData.getThemeData();
        if (null != themeDatas && themeDatas.size() > 0) {
            for (ThemeData data : themeDatas) {
                ThemeSectionEntity sectionEntity = new ThemeSectionEntity();
                // The id and themeId both take the theme's id, and the title and group name both
                // take its title.
                sectionEntity.setId(data.getId());
                sectionEntity.setThemeId(data.getId());
                sectionEntity.setTitle(data.getTitle());
                sectionEntity.setGroupName(data.getTitle());
                // The position is recorded before the add, so it equals this section row's own
                // index in listDatas.
                sectionEntity.setPosition(listDatas.size());
                listDatas.add(sectionEntity);
                sectionEntities.add(sectionEntity);
                List<SimpleNews> simpleNewsList = data.getContentList();
                if (null != simpleNewsList && simpleNewsList.size() > 0) {
                    for (SimpleNews news : simpleNewsList) {
                        // Each news row is tagged with its section's title and id, which the
                        // subtitle callback later reads as the group name.
                        news.setGroupName(data.getTitle());
                        news.setThemeId(data.getId());
                        listDatas.add(news);
                    }
                }
            }
        }

        // Theme-level content comes after all section rows and keeps whatever group name it
        // already has.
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
        // Section rows are SimpleNews too, so clicking one also passes that entity to
        // skipNewsDetailPage.
        SimpleNews news = (SimpleNews) baseQuickAdapter.getData().get(position);
        if (null != news) {
            RPageSkip.skipNewsDetailPage(getContext(), news);
        }
    }

    public void forwardNews(long id, int channel) {
        // Hands the news id and channel to the presenter's forwardNews.
        mPresenter.forwardNews(id, channel);
    }
}
