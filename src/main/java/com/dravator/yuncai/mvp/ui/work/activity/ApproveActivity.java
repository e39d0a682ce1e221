/*
 * Runs the approval screen, which has two sets of lists. A segment tab chooses which of two
 * ViewPagers is visible, and a shared row of state tabs moves between pages inside the visible
 * pager. Each pager's PageChange records its last page in logIndexArr, so switching the segment
 * tab restores that page, and it also keeps the state tabs in step. Counts arrive as NumData
 * events, which are cached by type and written into the state-tab titles only for the segment
 * being shown. Results with request code 23 or 24 and result code 1 refresh the current fragment
 * of the shown pager.
 */
package com.dravator.yuncai.mvp.ui.work.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.yuncai.R;
import com.dravator.yuncai.mvp.model.entity.work.ApproveMainEntity;
import com.dravator.yuncai.mvp.model.entity.work.TaskStateTabEntity;
import com.dravator.yuncai.mvp.ui.work.adapter.ApprovePageAdapter;
import com.dravator.yuncai.mvp.ui.work.fragment.ApproveFragment;

import java.util.ArrayList;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * <p>文件描述：选题审批页面Activity<p>
 */
@Route(path = "/work/ApproveActivity")
public class ApproveActivity extends HBaseTitleActivity {

    @BindView(R.id.tab_types)
    SegmentTabLayout mTabType;
    @BindView(R.id.tab_states)
    CommonTabLayout mTabState;
    @BindView(R.id.viewPager_my_topic)
    ViewPager mViewPager_News;
    @BindView(R.id.viewPager_all_topic)
    ViewPager mViewPager_allTopic;

    private ApprovePageAdapter mAdapter_News;
    private ApprovePageAdapter mAdapter_allTopic;
    private ApproveMainEntity.NumData oneNumData;
    private ApproveMainEntity.NumData twoNumData;

    /**
     * Slot 0 belongs to the first pager and slot 1 to the second. PageChange.onPageSelected writes
     * them, and the segment tab listener reads them.
     */
    private int[] logIndexArr = new int[2];


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_approve;
    }

    /**
     * Left empty, so no injection happens for this screen.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar.setLeftBtn(null, R.drawable.ic_back, v -> finish());
        mTitleBar.setVisibility(View.VISIBLE);
        mTitleBar.setTitle(getResources().getString(R.string.approve));
        mTitleBar.setTitleBarBackgroundColor(getResources().getColor(R.color.white));
        mTitleBar.setTitleColor(getResources().getColor(R.color.black));
        findViewById(R.id.view_gradient_divider).setVisibility(View.INVISIBLE);

        initViewPager();
        String[] types = getResources().getStringArray(R.array.approve_type);
        mTabType.setTabData(types);
        mTabType.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Segment 0 shows the first pager, and segment 1 shows the second. Each switch
                // restores that pager's last page and state tab, then redraws the titles from the
                // cached counts if there are any.
                if (position == 0) {
                    mViewPager_News.setVisibility(View.VISIBLE);
                    mViewPager_allTopic.setVisibility(View.GONE);
                    mViewPager_News.setCurrentItem(logIndexArr[0]);
                    mTabState.setCurrentTab(logIndexArr[0]);
                    if (null != oneNumData) {
                        onEvent(oneNumData);
                    }
                } else if (position == 1) {
                    mViewPager_News.setVisibility(View.GONE);
                    mViewPager_allTopic.setVisibility(View.VISIBLE);
                    mViewPager_allTopic.setCurrentItem(logIndexArr[1]);
                    mTabState.setCurrentTab(logIndexArr[1]);
                    if (null != twoNumData) {
                        onEvent(twoNumData);
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        //设置状态tab列表数据
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        String[] states = getResources().getStringArray(R.array.approve_states);
        for (String tabName : states) {
            // Each approve_states entry is used as a format pattern with 0 as its argument, so the
            // tabs show zero counts until a NumData arrives.
            String stateTitle = String.format(tabName, 0);
            tabEntities.add(new TaskStateTabEntity(stateTitle));
        }
        //设置Tab状态列表数据
        mTabState.setTabData(tabEntities);
        mTabState.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Chooses the pager by visibility rather than by mTabType. It changes page only
                // when the position differs, and that page change then calls onPageSelected, which
                // sets the state tab.
                if (mViewPager_News.getVisibility() == View.VISIBLE &&
                        mViewPager_allTopic.getVisibility() == View.GONE) {
                    if (mViewPager_News.getCurrentItem() != position){
                        mViewPager_News.setCurrentItem(position);
                    }
                } else {
                    if (mViewPager_allTopic.getCurrentItem() != position){
                        mViewPager_allTopic.setCurrentItem(position);
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

    }


    private void initViewPager() {
        // The first pager's adapter is built with 1 and the second's with 2.
        mAdapter_News = new ApprovePageAdapter(this, 1);
        mAdapter_allTopic = new ApprovePageAdapter(this, 2);
        mViewPager_News.setAdapter(mAdapter_News);
        mViewPager_News.addOnPageChangeListener(new PageChange(0));
        mViewPager_allTopic.setAdapter(mAdapter_allTopic);
        mViewPager_allTopic.addOnPageChangeListener(new PageChange(1));
    }

    /**
     * Also called directly from onTabSelect. Data is cached by its type and shown only when its
     * type matches the shown type tab.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onEvent(ApproveMainEntity.NumData data) {
        if (null != data) {
            // Type 1 counts belong to segment 0 and type 2 counts to segment 1; any other type is
            // ignored. A count for the hidden segment is only cached.
            if (data.type == 1) {
                oneNumData = data;
                if (mTabType.getCurrentTab() == 0) {
                    setStateTabNum(data);
                }
            } else if (data.type == 2) {
                twoNumData = data;
                if (mTabType.getCurrentTab() == 1) {
                    setStateTabNum(data);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 23 and 24 are handled the same way, and only result code 1 triggers a refresh.
        switch (requestCode) {
            case 23:
            case 24:
                if (resultCode == 1) {
                    refreshListData();
                }
                break;
        }
    }

    private void refreshListData() {
        ApproveFragment baseFragment = null;
        // Picks the fragment from the pager that matches the selected segment.
        if (mTabType.getCurrentTab() == 0) {
            baseFragment = mAdapter_News.getCurrentFragment();
        } else{
            baseFragment = mAdapter_allTopic.getCurrentFragment();
        }

        if (null != baseFragment) {
            // The refresh is requested by sending the visible hint again to the current fragment.
            // It is skipped while the adapter has no current fragment.
            baseFragment.setUserVisibleHint(true);
        }
    }

    /**
     * 设置状态标签的数量
     */
    private void setStateTabNum(ApproveMainEntity.NumData numData) {
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        String[] states = getResources().getStringArray(R.array.approve_states);
        String waitApprove = String.format(states[0], numData.SignNum);
        tabEntities.add(new TaskStateTabEntity(waitApprove));
        String approved = String.format(states[1], numData.ProductNum);
        tabEntities.add(new TaskStateTabEntity(approved));
        //设置Tab状态列表数据
        mTabState.setTabData(tabEntities);
    }

    /**
     * One listener is attached to each pager, and pageIndex picks that pager's slot in
     * logIndexArr.
     */
    private class PageChange implements ViewPager.OnPageChangeListener {

        private int pageIndex;

        public PageChange(int index) {
            pageIndex = index;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Saves the page so a later segment switch can restore it, then moves the shared state
            // tab to match.
            logIndexArr[pageIndex] = position;
            mTabState.setCurrentTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

}
