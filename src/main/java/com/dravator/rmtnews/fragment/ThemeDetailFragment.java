/*
 * Shows the detail page of one topic identified by a relId: a header with image, title, summary
 * and focus banner, a grid of section tags, and a list that mixes section entries with their news
 * items. newInstance puts the relId into the arguments, initBundle reads it back, initWidget binds
 * the views, and initData builds the tag adapter and asks the presenter for the first page. The
 * presenter answers through showThemeInfo. That method fills the header, flattens the sections
 * into listDatas while recording where each section starts, and then replaces or appends the
 * adapter data depending on isRefresh. Tapping a tag scrolls to its recorded start, and the
 * subtitle view's callback maps a scrolled position back to its section, keeping the subtitle and
 * the selected tag in step. Refresh and load-more repeat the same presenter call, and hideLoading
 * closes whichever of the two was running.
 */
package com.dravator.rmtnews.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.dravator.rmtnews.adapter.ThemeTagAdapter;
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
import com.dravator.xinhuasdk.smartrefresh.itemdivider.VerticalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 专题详情
 */
public class ThemeDetailFragment extends VideoListHelpFragment<ThemeDetailPresenter> implements ThemeDetailContract.View {


    /**
     * Bundle key written by newInstance and read by initBundle.
     */
    private static final String THEME_RELID_BUNDLE_KEY = "RelId";
    /**
     * Banner auto-turn interval in seconds; it is multiplied by 1000 for startTurning, so 3
     * becomes 3000 ms.
     */
    private final int TURNING_TIME = 3;
    /**
     * Topic id sent with every load and used as the video-play tag; it stays 0 when no arguments
     * were set.
     */
    private long mRelId;
    private AspectRatioImageView mIvHeaderImage;
    private TextView mTvHeadTitle;
    private TextView mTvHeadSummary;
    private LinearLayout mLlHeader;
    private ConvenientBanner mHeadBanner;
    private RecyclerView mRvSection;
    private AppBarLayout mAppBar;
    private CoordinatorLayout mCoLayout;
    private SpecialSubTitleView mSpecialSubTitleView;
    private ThemeTagAdapter mThemeTagAdapter;

    private ThemeInfoData mThemeInfoData;
    private RelativeLayout rlHeaderTopicDetail;
    private View headerLine;

    /**
     * One entry per ThemeData, shown as tags in mRvSection; rebuilt from scratch on every
     * showThemeInfo.
     */
    private List<ThemeSectionEntity> sectionEntities = new ArrayList<>();
    /**
     * Flattened rows for the main list: each section entry followed by its news, then the
     * topic-level news; it is cleared on each response, so a load-more appends only the newest
     * response.
     */
    private List<SimpleNews> listDatas = new ArrayList<>();

    /**
     * The relId travels in the arguments Bundle rather than a field, so it is still there when the
     * system re-creates the fragment.
     */
    public static ThemeDetailFragment newInstance(long relId) {
        ThemeDetailFragment fragment = new ThemeDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(THEME_RELID_BUNDLE_KEY, relId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_theme_list;
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        return new ThemeListAdapter(getContext());
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // The cast relies on mAdapter being the ThemeListAdapter from getRecyclerAdapter, which
        // supplies each divider's size.
        return new HorizontalDividerItemDecoration.Builder(mContext)
                .sizeProvider((ThemeListAdapter) mAdapter)
                .colorResId(R.color.listitem_line)
                .showLastDivider()
                .build();

    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the component with this fragment as the contract View and injects mPresenter,
        // which initData, refresh and load-more all call.
        DaggerThemeDetailComponent
                .builder()
                .appComponent(appComponent)
                .themeDetailModule(new ThemeDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initBundle(Bundle args) {
        super.initBundle(args);
        // With null arguments mRelId keeps its default of 0.
        if (args != null) {
            mRelId = args.getLong(THEME_RELID_BUNDLE_KEY);
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);

        mIvHeaderImage = findViewById(R.id.iv_header_image);
        mTvHeadTitle = findViewById(R.id.tv_header_topic_title);
        mTvHeadSummary = findViewById(R.id.tv_header_topic_detail);
        mLlHeader = findViewById(R.id.ll_header);
        rlHeaderTopicDetail = findViewById(R.id.rlHeaderTopicDetail);
        mHeadBanner = findViewById(R.id.banner_header);
        mRvSection = findViewById(R.id.rv_section);
        mAppBar = findViewById(R.id.appbar_layout);
        mCoLayout = findViewById(R.id.main_content);
        mSpecialSubTitleView = findViewById(R.id.specialSubTitleView);
        headerLine = findViewById(R.id.header_line);
        // Sizes the banner to the screen width at a 2:1 ratio; for example, a 1080 px screen gives
        // a 540 px tall banner.
        ViewGroup.LayoutParams layoutParams = mHeadBanner.getLayoutParams();
        layoutParams.width = DeviceUtils.getScreenWidth(mContext);
        layoutParams.height = layoutParams.width / 2;
        mHeadBanner.setLayoutParams(layoutParams);
        // The empty layout stays up until showThemeInfo hides it or showMessage turns it into an
        // error state.
        mEmptyLayout.setVisibility(View.VISIBLE);
        setRecylerMode(RecyclerMode.TOP);

        mRvSection = findViewById(R.id.rv_section);
        // Tags are laid out four per row, and the two decorations below add transparent gaps of
        // R.dimen.size_10 between rows and between columns.
        mRvSection.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRvSection.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).sizeResId(R.dimen.size_10).colorResId(R.color.all_transparent).build());
        mRvSection.addItemDecoration(new VerticalDividerItemDecoration.Builder(mContext).sizeResId(R.dimen.size_10).colorResId(R.color.all_transparent).build());
        //设置appbar的偏移监听
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
            }
        });

        mSpecialSubTitleView.setDataCallback(new SpecialSubTitleView.DataCallback() {
            @Override
            public void onDataChange(int pos) {
                // The callback position counts header views, so the header count is subtracted;
                // with one header, pos 1 maps to data index 0, and a negative result means a
                // header is at the top and nothing changes.
                int position = pos - mAdapter.getHeaderLayoutCount();
                if (position >= 0) {
                    SimpleNews sectionEntity = (SimpleNews) mAdapter.getData().get(position);
                    mSpecialSubTitleView.setSubTitle(sectionEntity.getGroupName());
                    mSpecialSubTitleView.setMoreClickData(sectionEntity);
                    // ThemeSectionEntity is stored in the SimpleNews list, so it is a SimpleNews
                    // subtype; indexOf finds the entry in the tag list because showThemeInfo adds
                    // the same objects to both sectionEntities and listDatas.
                    ThemeSectionEntity themeSectionEntity = (ThemeSectionEntity) sectionEntity;
                    mThemeTagAdapter.selectItem(mThemeTagAdapter.getData().indexOf(themeSectionEntity));
                }
            }
        });

        headerLine.setBackgroundColor(RMTNewsConfigure.getAppColor());
        mRecyclerView.addItemDecoration(new SpecialSubTopDecoration(getContext(), mSpecialSubTitleView));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // mThemeTagAdapter is first assigned here, and the subtitle callback set in initWidget
        // dereferences it.
        mThemeTagAdapter = new ThemeTagAdapter(getContext());
        mThemeTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Collapses the app bar, highlights the tag, then scrolls so that the index
                // recorded for the section in showThemeInfo sits at the top edge (offset 0).
                mAppBar.setExpanded(false);
                mThemeTagAdapter.selectItem(position);
                ThemeSectionEntity themeSectionEntity = (ThemeSectionEntity) adapter.getItem(position);
                ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(themeSectionEntity.getPosition(), 0);
            }
        });
        mRvSection.setAdapter(mThemeTagAdapter);

        // First load; results come back through showThemeInfo, and errors come back through
        // showMessage.
        mPresenter.getThemeInfo(mRelId, mPage);
    }

    @Override
    protected String getListVideoPlayTag() {
        // Ties list video playback to this topic through its relId.
        return String.valueOf(mRelId);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The base call runs first, so the presenter receives mPage and isRefresh as the base
        // class leaves them.
        super.onRefresh(refreshLayout);
        mPresenter.getThemeInfo(mRelId, mPage);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        mPresenter.getThemeInfo(mRelId, mPage);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showThemeInfo(ThemeInfoData themeInfoData) {
        mThemeInfoData = themeInfoData;
        // Broadcasts the whole response on the default bus to subscribers of ThemeInfoData.
        EventBus.getDefault().post(themeInfoData);
        mEmptyLayout.setVisibility(View.GONE);
        sectionEntities.clear();
        listDatas.clear();
        mLlHeader.setVisibility(View.VISIBLE);
        // TextUtils.isEmpty treats both null and "" as empty, so each header part with no content
        // is hidden instead of shown blank.
        if (TextUtils.isEmpty(themeInfoData.getImgUrl())) {
            mIvHeaderImage.setVisibility(View.GONE);
        } else {
            mIvHeaderImage.setVisibility(View.VISIBLE);
            ImageLoader.with(mContext).scale(1).load(themeInfoData.getImgUrl()).into(mIvHeaderImage);
        }
        if (TextUtils.isEmpty(themeInfoData.getTitle())) {
            mTvHeadTitle.setVisibility(View.GONE);
        } else {
            mTvHeadTitle.setVisibility(View.VISIBLE);
            mTvHeadTitle.setText(themeInfoData.getTitle());
        }

        // The summary comes from getMeno; its whole container is hidden when the summary is empty,
        // not just the text view.
        if (TextUtils.isEmpty(themeInfoData.getMeno())) {
            rlHeaderTopicDetail.setVisibility(View.GONE);
        } else {
            rlHeaderTopicDetail.setVisibility(View.VISIBLE);
            mTvHeadSummary.setText(themeInfoData.getMeno());
        }
        // The banner is hidden for null or empty focus data, and it auto-turns only when there is
        // more than one page to turn to.
        if (themeInfoData.getFocusData() == null || themeInfoData.getFocusData().size() == 0) {
            mHeadBanner.setVisibility(View.GONE);
        } else {
            mHeadBanner.setVisibility(View.VISIBLE);
            mHeadBanner.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return new NormalBannerHolderView();
                }
            }, themeInfoData.getFocusData())
                    .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});
            mHeadBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);

            if (themeInfoData.getFocusData().size() > 1) {
                mHeadBanner.startTurning(TURNING_TIME * 1000L);
            }
        }

        List<ThemeData> themeDatas = themeInfoData.getThemeData();

        if (themeDatas != null && themeDatas.size() > 0) {
            mRvSection.setVisibility(View.VISIBLE);

            for (ThemeData themeData : themeDatas) {
                ThemeSectionEntity themeSectionEntity = new ThemeSectionEntity();
                themeSectionEntity.setId(themeData.getId());
                // The section's own id is used both as its id and as its themeId.
                themeSectionEntity.setThemeId(themeData.getId());
                themeSectionEntity.setTitle(themeData.getTitle());
                themeSectionEntity.setGroupName(themeData.getTitle());
                // The recorded position is listDatas.size() before the entry is added; with
                // sections of 2 and 3 news, section A starts at 0 and section B at 3.
                themeSectionEntity.setPosition(listDatas.size());
                listDatas.add(themeSectionEntity);
                sectionEntities.add(themeSectionEntity);

                if (themeData.getContentList() != null && themeData.getContentList().size() > 0) {
                    for (SimpleNews simple : themeData.getContentList()) {
                        // Each news item takes its section's title and id, which lets the subtitle
                        // callback show the right group name for any row.
                        simple.setGroupName(themeData.getTitle());
                        simple.setThemeId(themeData.getId());
                        listDatas.add(simple);
                    }
                }
            }
        } else {
            mRvSection.setVisibility(View.GONE);
        }

        // Topic-level news goes after every section and belongs to none of them.
        if (themeInfoData.getContentList() != null && themeInfoData.getContentList().size() > 0) {
            listDatas.addAll(themeInfoData.getContentList());
        }

        // The tag grid is replaced and the first tag is highlighted on every response.
        mThemeTagAdapter.replaceData(sectionEntities);
        mThemeTagAdapter.selectItem(0);

        // Set by the refresh and load-more flow: a refresh replaces the list, while a load-more
        // appends this response's rows.
        if (isRefresh) {
            mAdapter.replaceData(listDatas);
        } else {
            mAdapter.addData(listDatas);
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        // With an empty list the empty layout shows its error type instead of a toast; otherwise
        // the list stays visible and the toast falls back to R.string.net_error when message is
        // null.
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
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Ends whichever of refresh or load-more is in progress, chosen by the same isRefresh
        // flag.
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Uses the position directly as an index into getData, then opens the detail page for that
        // item.
        SimpleNews simpleNews = (SimpleNews) adapter.getData().get(position);
        if (simpleNews != null) {
            RPageSkip.skipNewsDetailPage(getContext(), simpleNews);
        }
    }

    /**
     * Passes the news id and forward count straight to the presenter.
     */
    public void forwardNews(long newsId, int forwardNum) {
        mPresenter.forwardNews(newsId, forwardNum);
    }

    @Override
    public void showThemeMoreNews(ThemeMoreInfoData data, int position) {

    }
}
