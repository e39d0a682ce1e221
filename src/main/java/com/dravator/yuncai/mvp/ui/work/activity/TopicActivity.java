/*
 * Shows topics in two modes chosen with a segment tab, "mine" and "all". Each mode has its own
 * pager, and only one pager is visible at a time, while a single state tab row sits above both.
 * Count data arriving on the event bus rebuilds the state labels for whichever mode is current and
 * is cached per mode. The selected page is also remembered per mode, so switching modes restores
 * both the labels and the position. Returning with result code 1 from request 20, the apply
 * screen, or from request 21 makes the visible fragment reload.
 */
package com.dravator.yuncai.mvp.ui.work.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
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
import com.dravator.yuncai.app.utils.PageSkip;
import com.dravator.yuncai.mvp.model.entity.work.TaskStateTabEntity;
import com.dravator.yuncai.mvp.model.entity.work.TopicListNumEntity;
import com.dravator.yuncai.mvp.ui.work.adapter.TopicAllPageAdapter;
import com.dravator.yuncai.mvp.ui.work.adapter.TopicPageAdapter;
import com.dravator.yuncai.mvp.ui.work.fragment.TopicListFragment;
import com.dravator.yuncai.mvp.ui.work.fragment.WaitForGetFragment;

import java.util.ArrayList;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 选题界面
 */
@Route(path = "/work/TopicActivity")
public class TopicActivity extends HBaseTitleActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.tab_types)
    SegmentTabLayout mTabType;
    @BindView(R.id.tab_states)
    CommonTabLayout mTabState;
    @BindView(R.id.viewPager_my_topic)
    ViewPager mViewPager_myTopic;
    @BindView(R.id.viewPager_all_topic)
    ViewPager mViewPager_allTopic;
    private TopicPageAdapter mAdapter_myTopic;
    private TopicAllPageAdapter mAdapter_allTopic;

    /**
     * Last selected page of the mine pager (oneIndex) and the all pager (twoIndex). Both are
     * written in onPageSelected and read back when the segment tab switches modes.
     */
    private int oneIndex, twoIndex;
    /**
     * Last counts received while each mode was current. They are replayed through onEvent on a
     * mode switch, so the state labels match the mode being shown.
     */
    TopicListNumEntity.TasksNumData oneNumData;
    TopicListNumEntity.TasksNumData twoNumData;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_topic;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget(Bundle bundle) {
        super.initWidget(bundle);
        initTitleBar();
        initTab();
        initViewPager();
    }

    private void initTitleBar() {
        mViewDivider.setVisibility(View.GONE);
        mTitleBar.setTitle(R.string.topic);
        mTitleBar.setTitleBarBackgroundColor(Color.WHITE);
        mTitleBar.setTitleColor(Color.BLACK);
        mTitleBar.setLeftBtn(null, R.drawable.ic_back, v -> {
            finish();
        });
        mTitleBar.setRightBtn(null, R.drawable.ic_add, v -> {
            // Request code 20 is matched in onActivityResult, where result code 1 refreshes the
            // current list.
            PageSkip.startActivityForResult(this, "/work/ApplyTopicActivity", null, 20);
        });
    }

    private void initTab() {
        // Position 0 of these labels is handled as the mine mode and position 1 as the all mode in
        // the listener below.
        String[] array = getResources().getStringArray(R.array.topic_isMine);
        mTabType.setTabData(array);
        mTabType.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {//我的
                    // The visibility check makes this branch act only on a real change of mode, so
                    // selecting the mode already shown does nothing.
                    if (mViewPager_myTopic.getVisibility() == View.GONE && mViewPager_allTopic.getVisibility() == View.VISIBLE) {
                        mViewPager_myTopic.setVisibility(View.VISIBLE);
                        mViewPager_allTopic.setVisibility(View.GONE);
                        // Indicator animation is off while the tabs are rebuilt and moved, so the
                        // indicator jumps instead of sliding; showTabAnim turns it back on after
                        // 300 ms.
                        mTabState.setIndicatorAnimEnable(false);
                        mTabState.setIndicatorMargin(10, 0, 10, 0);
                        // onEvent picks its branch from the segment tab's current index, so this
                        // replay depends on that index already being the new mode.
                        if (oneNumData != null) {
                            onEvent(oneNumData);
                        }
                        // Restores the remembered page of this mode on both the state row and the
                        // pager, in that order.
                        mTabState.setCurrentTab(oneIndex);
                        mViewPager_myTopic.setCurrentItem(oneIndex);
                        showTabAnim();
                    }
                } else if (position == 1) {//全部
                    if (mViewPager_myTopic.getVisibility() == View.VISIBLE && mViewPager_allTopic.getVisibility() == View.GONE) {
                        mTabState.setIndicatorAnimEnable(false);
                        mViewPager_myTopic.setVisibility(View.GONE);
                        mViewPager_allTopic.setVisibility(View.VISIBLE);
                        if (twoNumData != null) {
                            onEvent(twoNumData);
                        }
                        // The all mode's labels use wider indicator margins (50 instead of 10)
                        // because onEvent gives that mode two labels instead of four.
                        mTabState.setIndicatorMargin(50, 0, 50, 0);
                        mTabState.setCurrentTab(twoIndex);
                        mViewPager_allTopic.setCurrentItem(twoIndex);
                        showTabAnim();
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mTabState.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The state row drives whichever pager is visible. The current-item check avoids
                // setting the same page again and bouncing back through onPageSelected, which also
                // sets the tab.
                if (mViewPager_myTopic.getVisibility() == View.VISIBLE && mViewPager_allTopic.getVisibility() == View.GONE) {
                    if (mViewPager_myTopic.getCurrentItem() != position) {
                        mViewPager_myTopic.setCurrentItem(position);
                    }
                } else {
                    if (mViewPager_allTopic.getCurrentItem() != position) {
                        mViewPager_allTopic.setCurrentItem(position);
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    private void showTabAnim() {
        // The handler is created on the UI thread, so the delayed message runs there. It
        // re-enables the indicator animation 300 ms after the tabs were reset.
        new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                mTabState.setIndicatorAnimEnable(true);
                return false;
            }
        }).sendEmptyMessageDelayed(0, 300);
    }

    private void initViewPager() {
        // Both pagers report page changes to this activity, which can tell them apart only by the
        // segment tab's current index.
        mAdapter_myTopic = new TopicPageAdapter(this, 1);
        mAdapter_allTopic = new TopicAllPageAdapter(this, 2);
        mViewPager_myTopic.setAdapter(mAdapter_myTopic);
        mViewPager_myTopic.addOnPageChangeListener(this);
        mViewPager_allTopic.setAdapter(mAdapter_allTopic);
        mViewPager_allTopic.addOnPageChangeListener(this);
    }

    /**
     * The subscriber runs on the main thread. The counts are filed under whichever mode the
     * segment tab currently shows, not under the pager that may have sent them.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onEvent(TopicListNumEntity.TasksNumData numData) {
        if (numData != null) {
            if (mTabType.getCurrentTab() == 0) {
                oneNumData = numData;
                ArrayList<CustomTabEntity> arrayList = new ArrayList<>();
                try {
                    // Each entry is a format pattern filled with one count. For example, if entry
                    // 0 has a single placeholder and getWaiting() returns 3, the first label shows
                    // 3.
                    String[] arrayState = getResources().getStringArray(R.array.topic_states);
                    String sWait = String.format(arrayState[0], numData.getWaiting());
                    arrayList.add(new TaskStateTabEntity(sWait));
                    String sWorking = String.format(arrayState[1], numData.getWorking());
                    arrayList.add(new TaskStateTabEntity(sWorking));
                    String sTopicFinished = String.format(arrayState[2], numData.getCompletes());
                    arrayList.add(new TaskStateTabEntity(sTopicFinished));
                    String sArchived = String.format(arrayState[3], numData.getClose());
                    arrayList.add(new TaskStateTabEntity(sArchived));
                } catch (Exception e) {
                }
                // Any exception above, such as a missing array entry, is swallowed. The tabs then
                // get only the labels added before it failed, possibly none.
                mTabState.setTabData(arrayList);
            } else {
                twoNumData = numData;
                ArrayList<CustomTabEntity> arrayList = new ArrayList<>();
                try {
                    String[] arrayState = getResources().getStringArray(R.array.topic_all);
                    String sWaitGet = String.format(arrayState[0], numData.getWaitReceive());
                    arrayList.add(new TaskStateTabEntity(sWaitGet));
                    String sArchived = String.format(arrayState[1], numData.getClose());
                    arrayList.add(new TaskStateTabEntity(sArchived));
                } catch (Exception e) {
                }
                mTabState.setTabData(arrayList);
            }
        }
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests 20 and 21 are handled the same way: result code 1 means the visible list should
        // reload, and any other result is ignored.
        switch (requestCode) {
            case 20:
                if (resultCode == 1) {
                    refreshCurrentList();
                }
                break;
            case 21:
                if (resultCode == 1) {
                    refreshCurrentList();
                }
                break;
        }
    }

    /**
     * Reloading works by calling setUserVisibleHint(true) on the current fragment of the visible
     * mode's adapter. Nothing happens if the adapter has no current fragment.
     */
    private void refreshCurrentList() {
        if (mTabType.getCurrentTab() == 0) {//我的
            TopicListFragment fragment = mAdapter_myTopic.getCurrentFragment();
            if (fragment != null) {
                fragment.setUserVisibleHint(true);
            }
        } else {
            Fragment fragment = mAdapter_allTopic.getCurrentFragment();
            if (fragment != null) {
                // Both branches make the same call; the cast only changes the static type.
                if (fragment instanceof WaitForGetFragment) {
                    ((WaitForGetFragment) fragment).setUserVisibleHint(true);
                } else {
                    fragment.setUserVisibleHint(true);
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Saves the position under the mode the segment tab shows, then syncs the state row. The
        // check skips a redundant setCurrentTab when the change came from the row itself.
        if (mTabType.getCurrentTab() == 0) {
            oneIndex = position;
        } else {
            twoIndex = position;
        }
        if (mTabState.getCurrentTab() != position) {
            mTabState.setCurrentTab(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

}
