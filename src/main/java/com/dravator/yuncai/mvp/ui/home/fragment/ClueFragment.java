/*
 * Shows the clue screen: a collapsing app bar whose toolbar fades in as the bar scrolls, a row of
 * filter tabs, and a two-page pager, all inside a scroll view that is moved back to the top
 * shortly after each resume. Dagger injects the presenter in setupFragmentComponent, and
 * ClueFragment_ViewBinding fills the view fields from the layout. Tabs and pages are kept in step
 * both ways: picking a tab moves the pager, and a page change passes the position to the pager and
 * selects the matching tab.
 */
package com.dravator.yuncai.mvp.ui.home.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.Preconditions;
import com.dravator.xinhuasdk.utils.UiUtils;
import com.dravator.yuncai.R;
import com.dravator.yuncai.di.component.home.DaggerClueComponent;
import com.dravator.yuncai.di.module.home.ClueModule;
import com.dravator.yuncai.mvp.contract.home.ClueContract;
import com.dravator.yuncai.mvp.presenter.home.CluePresenter;
import com.dravator.yuncai.mvp.ui.TestFragment;
import com.dravator.yuncai.mvp.ui.clue.fragment.ClueImportantFragment;
import com.dravator.yuncai.mvp.ui.home.adapter.CluePageAdapter;
import com.dravator.yuncai.mvp.ui.widget.ExpendViewPager;
import com.dravator.yuncai.mvp.ui.widget.NestedViewpagerScrollView;

import java.util.ArrayList;

/**
 * 功能：我的线索
 */

public class ClueFragment extends HBaseFragment<CluePresenter> implements ClueContract.View, OnTabSelectListener, ViewPager.OnPageChangeListener {


    /**
     * Holds 34 dp converted to pixels for the current screen, set in initWidget; at a density of 3
     * this is 102 px.
     */
    int showdistance = 0;

    /**
     * Factory that sets no arguments bundle on the new fragment.
     */
    public static ClueFragment newInstance() {
        ClueFragment fragment = new ClueFragment();
        return fragment;
    }

    /**
     * Builds the component from the app-wide component plus a module wrapping this view, then
     * injects this fragment.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerClueComponent
                .builder()
                .appComponent(appComponent)
                .clueModule(new ClueModule(this))
                .build()
                .inject(this);
    }

    /**
     * The layout must contain every id that ClueFragment_ViewBinding looks up, or binding fails.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_clue;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        showdistance = UiUtils.dip2px(mContext, 34);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Caches the scroll range on the first callback; 0 means it has not been read yet.
            int total = 0;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (total == 0)
                    total = appBarLayout.getTotalScrollRange();
                // Runs from 0 with the bar fully open to 1 when fully collapsed; with total 300
                // and offset -150 it is 0.5.
                float alpha = Math.abs(verticalOffset * 1.0f) / total;
                mToolbar.setAlpha(alpha);
                // Background is white at the same opacity; alpha 0.5 gives argb(127, 255, 255,
                // 255) because the cast truncates 127.5.
                mToolbar.setBackgroundColor(Color.argb((int) (alpha * 255), 255, 255, 255));
            }
        });

        // 线索筛选分类数据
        String[] clue_list_filter = getResources().getStringArray(R.array.clue_list_filter);
        ArrayList<CustomTabEntity> filters = new ArrayList<>();
        // Each string of the array becomes one tab in array order, so tab positions follow the
        // resource order.
        for (String st_filter : clue_list_filter) {
            filters.add(new Filters(st_filter));
        }
        commonTabLayout.setTabData(filters);
        commonTabLayout.setOnTabSelectListener(this);
        // Pages are passed by class name; position 0 is ClueImportantFragment and position 1 is
        // TestFragment, paired with tabs by index.
        String[] fragmentNames = new String[2];
        fragmentNames[0] = ClueImportantFragment.class.getName();
        fragmentNames[1] = TestFragment.class.getName();
        // The host must be a FragmentActivity, otherwise this cast throws ClassCastException.
        mAdapter = new CluePageAdapter((FragmentActivity) mContext, fragmentNames);
        viewPager.setAdapter(mAdapter);
        // Registers this fragment so swipes reach onPageSelected and move the tab row.
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * The Handler is bound to the looper of the calling thread, the main thread for this callback,
     * so the scroll runs there 500 ms later.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 延迟滚动回顶部 (页面在这之前已关闭时, 控件已解绑, 不再滚动)
        new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (mainScroll != null) mainScroll.scrollTo(0, 0);
                return false;
            }
        }).sendEmptyMessageDelayed(0, 500);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message still falls back to the network-error string.
        HToast.showShort(message == null ? getString(R.string.net_error) : message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {

    }

    /**
     * Filled by ClueFragment_ViewBinding and reset to null on unbind, so code that runs later must
     * null-check them, as onResume does for mainScroll.
     */
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title_big)
    TextView mTitleBig;
    @BindView(R.id.title_small)
    TextView mTitleSmall;
    @BindView(R.id.commonTabLayout)
    CommonTabLayout commonTabLayout;
    @BindView(R.id.viewPager)
    ExpendViewPager viewPager;
    @BindView(R.id.mainScroll)
    NestedViewpagerScrollView mainScroll;
    /**
     * Created in initWidget; null before that.
     */
    CluePageAdapter mAdapter;

    /**
     * Tab entry that carries only a title; both icon ids come back as 0.
     */
    public static class Filters implements CustomTabEntity {

        private String title;

        public Filters(String type) {
            this.title = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return 0;
        }

        @Override
        public int getTabUnselectedIcon() {
            return 0;
        }
    }

    @Override
    public void onTabSelect(int position) {
        // Tab taps drive the pager, and the pager's onPageSelected then calls setCurrentTab with
        // the same position.
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Hands the new position to the pager's updateHeight, then selects the same tab so a swipe
        // keeps the tab row in step.
        viewPager.updateHeight(position);
        commonTabLayout.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
