/*
 * Shows a theme page: a header with image, title, description and focus banner, a horizontal tab
 * strip with one tab per sub-theme, and a vertical list where each sub-theme has a heading row,
 * its news and a "load more" row. The presenter's reply reaches showThemeInfo, which rebuilds
 * sectionEntities and listDatas and fills both adapters. Tab clicks scroll the list to a section's
 * stored position, and list scrolling selects the tab whose title matches the first visible item's
 * group name. A load-more click asks the presenter for one sub-theme's next page, and
 * showThemeMoreNews inserts the result and shifts later section positions so they stay equal to
 * adapter indexes. loadSubThemePager and isLoadingThemeMore carry the paging state between those
 * two calls.
 */
package com.dravator.rmtnews.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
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
import com.dravator.rmtnews.adapter.NewsListAdapter;
import com.dravator.rmtnews.adapter.ThemeListAdapter;
import com.dravator.rmtnews.adapter.ThemeRecycleTabAdapter;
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
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.smartrefresh.RecyclerMode;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.VerticalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

public class ThemeDetailStyleBottomLoadFragment extends VideoListHelpFragment<ThemeDetailPresenter> implements ThemeDetailContract.View, NewsListAdapter.OnThemeLoadMoreClick {

    /**
     * Argument key for the theme id; newInstance writes it and initBundle reads it.
     */
    private static final String THEME_RELID_BUNDLE_KEY = "RelId";
    private long mRelId;
    private LinearLayout mLlHeader;
    private AspectRatioImageView mIvHeaderImage;
    private TextView mTvHeadTitle;
    private TextView mTvHeadSummary;

    private ConvenientBanner mHeadBanner;


    /**
     * One entry per sub-theme, and the same objects are heading rows in the list; each entry's
     * position is the index that tab clicks scroll to.
     */
    private List<ThemeSectionEntity> sectionEntities = new ArrayList<>();
    /**
     * Rebuilt on every showThemeInfo: per sub-theme its heading, its news and a load-more row,
     * then the theme's own content list at the end.
     */
    private List<SimpleNews> listDatas = new ArrayList<>();
    private LinearLayoutManager mTabLinearLayoutManager;
    private LinearLayoutManager mNewsLinearLayoutManager;
    private ThemeRecycleTabAdapter mTabAdapter;
    private AppBarLayout mAppBar;
    private CoordinatorLayout mCoLayout;
    private RecyclerView recyclerTab;
    private View headerLine;

    /**
     * Next page number to request for each sub-theme id; showThemeInfo sets it to 2 and each
     * load-more click raises it by one.
     */
    private HashMap<Long, Integer> loadSubThemePager;
    /**
     * True while a sub-theme load-more request is waiting for its reply.
     */
    private boolean isLoadingThemeMore;
    private RelativeLayout rlHeaderTopicDetail;

    public static ThemeDetailStyleBottomLoadFragment newInstance(long relId) {
        ThemeDetailStyleBottomLoadFragment fragment = new ThemeDetailStyleBottomLoadFragment();
        Bundle args = new Bundle();
        args.putLong(THEME_RELID_BUNDLE_KEY, relId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_theme_style_bottom_load_list;
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        return new ThemeListAdapter(getContext(), false);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // The cast ties this divider to getRecyclerAdapter, which must keep returning a
        // ThemeListAdapter.
        return new HorizontalDividerItemDecoration.Builder(mContext)
                .sizeProvider((ThemeListAdapter) mAdapter)
                .colorResId(R.color.listitem_line)
                .showLastDivider()
                .build();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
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
        // Without arguments mRelId keeps its default of 0.
        if (null != bundle) {
            mRelId = bundle.getLong(THEME_RELID_BUNDLE_KEY);
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mIvHeaderImage = (AspectRatioImageView) findViewById(R.id.iv_header_image);
        mTvHeadTitle = (TextView) findViewById(R.id.tv_header_topic_title);
        mTvHeadSummary = (TextView) findViewById(R.id.tv_header_topic_detail);
        mLlHeader = (LinearLayout) findViewById(R.id.ll_header);
        rlHeaderTopicDetail = (RelativeLayout) findViewById(R.id.rlHeaderTopicDetail);

        mHeadBanner = (ConvenientBanner) findViewById(R.id.banner_header);
        recyclerTab = (RecyclerView) findViewById(R.id.theme_a_recycle_tab);
        mAppBar = (AppBarLayout) findViewById(R.id.appbar_layout);
        mCoLayout = (CoordinatorLayout) findViewById(R.id.main_content);
        headerLine = findViewById(R.id.header_line);

        // The banner fills the screen width with a 2:1 shape, e.g. a 1080 px wide screen gives a
        // 540 px tall banner.
        ViewGroup.LayoutParams layoutParams = mHeadBanner.getLayoutParams();
        layoutParams.width = DeviceUtils.getScreenWidth(mContext);
        layoutParams.height = layoutParams.width / 2;
        mHeadBanner.setLayoutParams(layoutParams);

        // The empty layout stays up until the first showThemeInfo hides it.
        mEmptyLayout.setVisibility(View.VISIBLE);
        // Casts the list's layout manager, so this code assumes the base class gave the list a
        // LinearLayoutManager.
        mNewsLinearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        setRecylerMode(RecyclerMode.TOP);

        mTabLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        recyclerTab.setLayoutManager(mTabLinearLayoutManager);
        recyclerTab.addItemDecoration(new VerticalDividerItemDecoration.Builder(mContext)
                .sizeResId(R.dimen.theme_a_tab_decoration_width)
                .colorResId(R.color.white)
                .showFirstDivider()
                .showLastDivider()
                .build());
        mTabAdapter = new ThemeRecycleTabAdapter(mContext);
        mTabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Collapsing the app bar before scrolling gives the list the full height, and
                // offset 0 puts the section heading at the top.
                scrollToMiddle(position);
                mAppBar.setExpanded(false);
                mTabAdapter.selectTab(position);
                ThemeSectionEntity sectionEntity = sectionEntities.get(position);
                mNewsLinearLayoutManager.scrollToPositionWithOffset(sectionEntity.getPosition(), 0);
            }
        });
        recyclerTab.setAdapter(mTabAdapter);

        scrollInterpolator = new DecelerateInterpolator();

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Keeps the tab strip in step with the list while scrolling; with no sections the
                // loop does not run.
                int firstVisiablePosition = mNewsLinearLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = mNewsLinearLayoutManager.findLastVisibleItemPosition();
                // Null when the adapter has no item at that position, in which case nothing
                // changes.
                SimpleNews firstSate = (SimpleNews) mAdapter.getItem(firstVisiablePosition);
                if (null != firstSate) {
                    int size = sectionEntities.size();
                    for (int i = 0; i < size; i++) {
                        ThemeSectionEntity sectionEntity = sectionEntities.get(i);
                        // Acts only when the first visible item's group differs from the selected
                        // tab's title and the last list item is not yet visible, so the tab does
                        // not change once the list end is reached.
                        if (!TextUtils.equals(firstSate.getGroupName(), sectionEntities.get(mTabAdapter.getLastSelectedTabPostion()).getTitle())&&lastVisibleItemPosition < mAdapter.getItemCount() - 1) {
                            if (TextUtils.equals(sectionEntity.getTitle(), firstSate.getGroupName())) {
                                mTabAdapter.selectTab(i);
                                scrollToMiddle(i);
                            }
                        }
                    }
                }
            }
        });

        // Colors the header divider with the configured app color.
        headerLine.setBackgroundColor(RMTNewsConfigure.getAppColor());

        ((ThemeListAdapter) mAdapter).setOnThemeLoadMoreClick(this);
    }

    /**
     * Created in initWidget and passed to each smooth scroll of the tab strip.
     */
    private Interpolator scrollInterpolator;
    /**
     * Finds the clicked tab's view and another view by their offsets among visible children, then
     * scrolls by half the gap between their left edges. Example: first visible 0, last visible 4,
     * click 3 takes children 3 and 1; lefts 600 and 200 scroll by 200 px. If either view is not
     * attached, nothing scrolls.
     */
    private void scrollToMiddle(int clickIndex){
        // 实现点击tab后滚动到中间位置
        int firstItem = mTabLinearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mTabLinearLayoutManager.findLastVisibleItemPosition();
        //item持有的arraylist下标 = 下标index - firstItem

        View clickTab = recyclerTab.getChildAt(clickIndex - firstItem);
        View lastTab = recyclerTab.getChildAt(lastItem - clickIndex);
        if (clickTab != null && lastTab != null ) {
            int leftIndent = clickTab.getLeft();
            int rightIndent = lastTab.getLeft();
            recyclerTab.smoothScrollBy((leftIndent-rightIndent)/2, 0, scrollInterpolator);
        }
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Created before the first request, because showThemeInfo and onThemeLoadMoreClick read
        // and write it.
        loadSubThemePager = new HashMap<>();
        mPresenter.getThemeInfo(mRelId, mPage);
    }

    @Override
    protected String getListVideoPlayTag() {
        // The theme id as text is the tag for video playback in this list.
        return String.valueOf(mRelId);
    }

    @Override
    public void onRefresh(@android.support.annotation.NonNull RefreshLayout refreshLayout) {
        // Refresh and load more send the same request with mPage; showThemeInfo then replaces or
        // appends according to isRefresh.
        super.onRefresh(refreshLayout);
        mPresenter.getThemeInfo(mRelId, mPage);
    }

    @Override
    public void onLoadMore(@android.support.annotation.NonNull RefreshLayout refreshlayout) {
        super.onLoadMore(refreshlayout);
        mPresenter.getThemeInfo(mRelId, mPage);
    }

    @Override
    public void showThemeInfo(ThemeInfoData data) {
        // Hands the whole reply to any subscriber on the default EventBus.
        EventBus.getDefault().post(data);
        mEmptyLayout.setVisibility(View.GONE);
        // Both lists start empty, so even an append adds only rows built from this reply.
        sectionEntities.clear();
        listDatas.clear();

        //头部图片
        mLlHeader.setVisibility(View.VISIBLE);
        // Each header part is hidden when its value is empty, so an old value does not remain.
        if (TextUtils.isEmpty(data.getImgUrl())) {
            mIvHeaderImage.setVisibility(View.GONE);
        } else {
            mIvHeaderImage.setVisibility(View.VISIBLE);
            ImageLoader.with(mContext).scale(1).load(data.getImgUrl()).into(mIvHeaderImage);
        }

        //头部标题
        if (TextUtils.isEmpty(data.getTitle())) {
            mTvHeadTitle.setVisibility(View.GONE);
        } else {
            mTvHeadTitle.setVisibility(View.VISIBLE);
            mTvHeadTitle.setText(data.getTitle());
        }

        //头部描述
        if (TextUtils.isEmpty(data.getMeno())) {
            rlHeaderTopicDetail.setVisibility(View.GONE);
        } else {
            rlHeaderTopicDetail.setVisibility(View.VISIBLE);
            mTvHeadSummary.setText(data.getMeno());
        }

        //焦点图
        if (null == data.getFocusData() || data.getFocusData().size() == 0) {
            mHeadBanner.setVisibility(View.GONE);
        } else {
            mHeadBanner.setVisibility(View.VISIBLE);
            mHeadBanner.setPages(new CBViewHolderCreator() {
                @Override
                public NormalBannerHolderView createHolder() {
                    return new NormalBannerHolderView();
                }
            }, data.getFocusData())
                    .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});
            mHeadBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
            if (data.getFocusData().size() > 1)
                mHeadBanner.startTurning(3000);
        }

        List<ThemeData> themeData = data.getThemeData();

        if (null != themeData && themeData.size() > 0) {
            recyclerTab.setVisibility(View.VISIBLE);
            for (ThemeData datum : themeData) {
                // Id and theme id both take the sub-theme id, and title and group name both take
                // its title, so news group names can be matched to tab titles.
                ThemeSectionEntity entity = new ThemeSectionEntity();
                entity.setId(datum.getId());
                entity.setThemeId(datum.getId());
                entity.setTitle(datum.getTitle());
                entity.setGroupName(datum.getTitle());
                // Taken before adding, so it is the heading's index in listDatas; e.g. a first
                // sub-theme with 3 news puts its heading at 0, news at 1 to 3, load more at 4 and
                // the next heading at 5.
                entity.setPosition(listDatas.size());
                listDatas.add(entity);
                sectionEntities.add(entity);
                if (null != datum.getContentList()) {
                    for (SimpleNews newsItem : datum.getContentList()) {
                        // Group name drives the tab sync on scroll and theme id lets a load-more
                        // click find the sub-theme.
                        newsItem.setGroupName(datum.getTitle());
                        newsItem.setThemeId(datum.getId());
                        listDatas.add(newsItem);
                    }
                }

                //添加“加载更多”
                SimpleNews loadMore = new SimpleNews();
                loadMore.setGroupName(datum.getTitle());
                loadMore.setThemeId(datum.getId());
                loadMore.setTitle("点击加载更多");
                loadMore.setDisplayMode("xfg_topic_loadmore");
                loadSubThemePager.put(datum.getId(), 2); //此专题id默认请求page 第一页，所以点击加载更多时从第2页开始
                listDatas.add(loadMore);
            }
        } else {
            recyclerTab.setVisibility(View.GONE);
        }

        // Theme-level content follows all sections and has no heading or tab.
        if (null != data.getContentList()) {
            listDatas.addAll(data.getContentList());
        }

        // Tabs are rebuilt from the new sections and the first one is selected.
        mTabAdapter.replaceData(sectionEntities);
        mTabAdapter.selectTab(0);

        if (isRefresh) {
            mAdapter.replaceData(listDatas);
        } else {
            mAdapter.addData(listDatas);
        }
    }

    @Override
    public void showThemeMoreNews(ThemeMoreInfoData data, int dataPosition) {
        // Cleared first so any reply, empty or not, allows the next load-more click.
        isLoadingThemeMore = false;
        if (null != data && null != data.getContents() && data.getContents().size() > 0) {
            // dataPosition is the load-more row, so the new items go in front of it and push it to
            // dataPosition plus their count. Example: row at 10 and 5 items give news at 10 to 14
            // and the row at 15, and a section heading at 20 moves to 25.
            mAdapter.addData(dataPosition, data.getContents());
            mAdapter.notifyItemChanged(dataPosition + data.getContents().size()); //刷新“加载更多”item

            //重新计算section的position
            for (ThemeSectionEntity entity : sectionEntities) {
                int position = entity.getPosition();
                if (position > dataPosition) {
                    entity.setPosition(position + data.getContents().size());
                }
            }
        } else {//全部加载完成,移除
            // A null or empty reply removes the load-more row, so each later section moves up by
            // one.
            mAdapter.remove(dataPosition);
            for (ThemeSectionEntity entity : sectionEntities) {
                int position = entity.getPosition();
                if (position > dataPosition) {
                    entity.setPosition(position - 1);
                }
            }

        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped row is passed as it is to the news detail navigation.
        SimpleNews simpleNews = (SimpleNews) adapter.getData().get(position);
        if (null != simpleNews) {
            RPageSkip.skipNewsDetailPage(getContext(), simpleNews);
        }
    }

    @Override
    public void onThemeLoadMoreClick(int position) {
        //position 为点击加载更多的position
        if (isLoadingThemeMore) {
            return;
        }
        // The clicked row is a load-more item, whose theme id selects that sub-theme's page
        // counter.
        long themeId = ((SimpleNews) mAdapter.getData().get(position)).getThemeId();
        int currentPger = loadSubThemePager.get(themeId);
        // The flag is set before the request, so further clicks are ignored until
        // showThemeMoreNews runs.
        isLoadingThemeMore = true;
        mPresenter.getThemeMoreInfo(themeId, currentPger, position);
        // The page advances when the request is sent, so the next click asks for the following
        // page.
        loadSubThemePager.put(themeId, currentPger + 1);
    }

    /**
     * Passes the forward request for a news id and channel to the presenter.
     */
    public void forwardNews(long newsrelId, int channel) {
        mPresenter.forwardNews(newsrelId, channel);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void hideLoading() {
        // Ends whichever pull action is running, chosen by isRefresh.
        if (isRefresh)
            mRefreshLayout.finishRefresh();
        else
            mRefreshLayout.finishLoadMore();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // With no rows the empty layout shows an error state; otherwise it is hidden and a toast
        // shows the message, or the network error text when the message is null.
        if (mAdapter.getItemCount() == 0) {
            mEmptyLayout.setErrorType(1);
        } else {
            mEmptyLayout.setVisibility(View.GONE);
            HToast.showShort(null == message ? mContext.getString(R.string.net_error) : message);
        }
    }

    @Override
    public void showLoading() {

    }
}
