/*
 * Shows news lists in two view pagers, backed by NewsPageAdapter modes 1 and 2, which a segment
 * tab switches between. A row of state tabs drives whichever pager is visible, and page changes in
 * either pager move the state tab back, with index guards on both sides to stop the two from
 * looping. ContentNumData events fill counts into the state tab labels. Returning from request 22
 * or 23 with result 1 refreshes the current fragment of the visible pager.
 */
package com.dravator.yuncai.mvp.ui.work.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dravator.rmtnews.model.entity.ContentNumData;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.utils.PageSkip;
import com.dravator.yuncai.mvp.model.entity.work.TaskStateTabEntity;
import com.dravator.yuncai.mvp.ui.work.adapter.NewsPageAdapter;
import com.dravator.yuncai.mvp.ui.work.fragment.NewsListFragment;

import java.util.ArrayList;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Description:新闻页面
 */
@Route(path = "/work/NewsActivity")
public class NewsActivity extends HBaseTitleActivity implements ViewPager.OnPageChangeListener{

    @BindView(R.id.tab_types)
    SegmentTabLayout mTabType;
    @BindView(R.id.tab_states)
    CommonTabLayout mTabState;
    @BindView(R.id.viewPager_my_news)
    ViewPager mViewPager_my;
    @BindView(R.id.viewPager_all_news)
    ViewPager mViewPager_all;
    private ArrayList<CustomTabEntity> list_states;
    private String[] array_states;
    private NewsPageAdapter mAdapter_my;
    private NewsPageAdapter mAdapter_all;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        initTitleBar();
        initTab();
        initViewPager();
    }

    private void initTitleBar() {
        mViewDivider.setVisibility(View.GONE);
        mTitleBar.setTitle(R.string.news);
        mTitleBar.setTitleBarBackgroundColor(Color.WHITE);
        mTitleBar.setTitleColor(Color.BLACK);
        mTitleBar.setLeftBtn(null, R.drawable.ic_back, v -> finish());
        // Opens the template list for a result under request code 22, which onActivityResult
        // handles.
        mTitleBar.setRightBtn(null,R.drawable.ic_add,v -> {
            PageSkip.startActivityForResult(this,"/work/NewsTemplateListActivity",null,22);
        });
    }

    private void initTab() {
        String[] strings = getResources().getStringArray(R.array.news_isMine);
        mTabType.setTabData(strings);
        mTabType.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position 0 shows the state tabs and mViewPager_my, then aligns the state tab
                // with that pager's current page. Position 1 hides the state tabs and shows
                // mViewPager_all. The visibility checks make repeated selections do nothing.
                if (position == 0){
                    if (mTabState.getVisibility() == View.GONE){
                        mTabState.setVisibility(View.VISIBLE);
                    }
                    if (mViewPager_my.getVisibility() == View.GONE && mViewPager_all.getVisibility() == View.VISIBLE){
                        mViewPager_my.setVisibility(View.VISIBLE);
                        mViewPager_all.setVisibility(View.GONE);
                        int currentItem = mViewPager_my.getCurrentItem();
                        mTabState.setCurrentTab(currentItem);
                    }
                }else if (position == 1){
                    if (mTabState.getVisibility() == View.VISIBLE){
                        mTabState.setVisibility(View.GONE);
                    }
                    if (mViewPager_my.getVisibility() == View.VISIBLE && mViewPager_all.getVisibility() == View.GONE){
                        mViewPager_my.setVisibility(View.GONE);
                        mViewPager_all.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        list_states = new ArrayList<>();
        array_states = getResources().getStringArray(R.array.news_states);
        addStatesToList();
        mTabState.setTabData(list_states);
        mTabState.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Moves the visible pager to the chosen state. The index check skips redundant
                // moves, and onPageSelected makes the matching check in the other direction.
                if (mViewPager_my.getVisibility() == View.VISIBLE && mViewPager_all.getVisibility() == View.GONE){
                    if (mViewPager_my.getCurrentItem()!=position){
                        mViewPager_my.setCurrentItem(position);
                    }
                }else{
                    if (mViewPager_all.getCurrentItem()!=position){
                        mViewPager_all.setCurrentItem(position);
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Rebuilds the tab entities from array_states. A label still holding a %d placeholder is cut
     * to its first three characters, so any such label must be at least three characters long.
     */
    private void addStatesToList() {
        if (!list_states.isEmpty()){
            list_states.clear();
        }
        for (String state:array_states){
            String substring = state;
            if (state.contains("%d")){
                substring = state.substring(0,3);
            }
            list_states.add(new TaskStateTabEntity(substring));
        }
    }

    private void initViewPager() {
        mAdapter_my = new NewsPageAdapter(this,1);
        mAdapter_all = new NewsPageAdapter(this,2);
        mViewPager_my.setAdapter(mAdapter_my);
        // Both pagers share this listener, so a page change in either one updates mTabState.
        mViewPager_my.addOnPageChangeListener(this);
        mViewPager_all.setAdapter(mAdapter_all);
        mViewPager_all.addOnPageChangeListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (mTabState.getCurrentTab() != position){
            mTabState.setCurrentTab(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Delivered on the main thread, so it can update the tabs directly.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onEvent(ContentNumData numData){
        if (numData!=null){
            // Re-reads the resource array on each event so placeholders are filled fresh instead
            // of formatting already formatted text. Only the first three entries are formatted;
            // for example, a sign count of 5 fills entry 0, and any later entry keeps its
            // placeholder and is truncated.
            array_states = getResources().getStringArray(R.array.news_states);
            array_states[0] = String.format(array_states[0],numData.getSignContentNum());
            array_states[1] = String.format(array_states[1],numData.getProductContentNum());
            array_states[2] = String.format(array_states[2],numData.getBackContentNum());
            addStatesToList();
            mTabState.setTabData(list_states);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_news;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            // 22 is the request code used for the template list. 23 is handled the same way, and
            // only result code 1 triggers a refresh.
            case  22:
            case  23:{
                if (resultCode == 1){
                    refreshListData();
                }
            }
                break;
        }
    }

    /**
     * Chooses the current fragment of the pager that matches the segment tab and calls
     * setUserVisibleHint(true) on it as the refresh trigger. It does nothing when the adapter has
     * no current fragment.
     */
    private void refreshListData() {
        NewsListFragment fragment;
        if (mTabType.getCurrentTab() == 0){
            fragment = mAdapter_my.getCurrentFragment();
        }else{
            fragment = mAdapter_all.getCurrentFragment();
        }
        if (fragment!=null){
            fragment.setUserVisibleHint(true);
        }
    }
}
