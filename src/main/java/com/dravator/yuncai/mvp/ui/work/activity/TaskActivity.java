/*
 * Shows tasks in two sets chosen by a segment tab: the first segment shows one ViewPager and hides
 * the other, and the second does the reverse. A single row of state tabs drives whichever pager is
 * visible, and page changes on either pager sync back to that row. Per-state counts arrive as
 * TaskStateNumData events and rewrite the state tab labels. The last counts for each segment are
 * cached, so switching segments restores that segment's labels. The add button opens task creation
 * with request code 18, and a result code of 1 refreshes the visible list.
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
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.utils.PageSkip;
import com.dravator.yuncai.mvp.model.entity.work.TaskStateNumData;
import com.dravator.yuncai.mvp.model.entity.work.TaskStateTabEntity;
import com.dravator.yuncai.mvp.ui.work.adapter.TaskPageAdapter;
import com.dravator.yuncai.mvp.ui.work.fragment.TaskListFragment;

import java.util.ArrayList;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

@Route(path = "/work/TaskActivity")
public class TaskActivity extends HBaseTitleActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.tab_types)
    SegmentTabLayout mTabType;
    @BindView(R.id.tab_states)
    CommonTabLayout mTabState;

    /**
     * Tab entities rebuilt from array_states each time counts change, then handed back to
     * mTabState.
     */
    private ArrayList<CustomTabEntity> list_states;
    private String[] array_states;
    /**
     * False while the first segment is shown and true for the second; onEvent uses it to decide
     * which cached count object an incoming event belongs to.
     */
    private boolean isMine = false;

    @BindView(R.id.viewPager_my_receive)
    ViewPager mViewPager_receive;

    private TaskPageAdapter mAdapter_receive;
    private TaskPageAdapter mAdapter_start;

    @BindView(R.id.viewPager_my_start)
    ViewPager mViewPager_start;


    /**
     * Last counts received for each segment; either stays null until an event arrives while that
     * segment is shown.
     */
    private TaskStateNumData stateNumData_receive, stateNumData_start;

    /**
     * Initial page of the receive pager only, read from the KEY_TASK_STATE extra; the start pager
     * always opens on page 0.
     */
    private int taskState = 0;//用于接收设置固定的taskState

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_task;
    }

    @Override
    protected boolean initBundle(Bundle extras) {
        if (extras != null) {
            taskState = extras.getInt("KEY_TASK_STATE", 0);
        }
        return super.initBundle(extras);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        initTitleBar();
        initTab();
        initViewPager();
    }

    private void initViewPager() {

        mAdapter_receive = new TaskPageAdapter(this, 2);
        mAdapter_start = new TaskPageAdapter(this, 1);

        mViewPager_receive.setAdapter(mAdapter_receive);
        mViewPager_receive.addOnPageChangeListener(this);
        // Opening on taskState lets the caller land directly on one state's page, e.g. 2 opens the
        // third state tab's page.
        mViewPager_receive.setCurrentItem(taskState);

        mViewPager_start.setAdapter(mAdapter_start);
        // Both pagers share this activity as page listener, so a swipe on either updates the
        // single state tab row.
        mViewPager_start.addOnPageChangeListener(this);
    }

    private void initTab() {

        //tab1
        String[] array_types = getResources().getStringArray(R.array.task_isMine);
        mTabType.setTabData(array_types);
        mTabType.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each branch acts only when the visibility pair shows the other segment, so
                // reselecting the current segment changes nothing.
                if (position == 0) {
                    if (mViewPager_receive.getVisibility() == View.GONE && mViewPager_start.getVisibility() == View.VISIBLE) {
                        mViewPager_receive.setVisibility(View.VISIBLE);
                        mViewPager_start.setVisibility(View.GONE);

                        int item=mViewPager_receive.getCurrentItem();
                        // The state row is shared, so it must be moved to the newly shown pager's
                        // own page, not left on the previous pager's page.
                        mTabState.setCurrentTab(item);//重新设置tab的界面

                        isMine = false;
                        // Replays the cached counts after isMine is set so labels match this
                        // segment; if the cache is null, onEvent skips it and the previous labels
                        // remain.
                        onEvent(stateNumData_receive);
                    }
                } else if (position == 1) {
                    if (mViewPager_receive.getVisibility() == View.VISIBLE && mViewPager_start.getVisibility() == View.GONE) {
                        mViewPager_receive.setVisibility(View.GONE);
                        mViewPager_start.setVisibility(View.VISIBLE);

                        int item=mViewPager_start.getCurrentItem();
                        mTabState.setCurrentTab(item);//重新设置tab的界面

                        isMine = true;
                        onEvent(stateNumData_start);
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        //tabState
        list_states = new ArrayList<>();
        array_states = getResources().getStringArray(R.array.task_states);
        for (String state : array_states) {
            // Each state string is a format pattern for a count; all tabs start with 0 until a
            // TaskStateNumData event arrives.
            list_states.add(new TaskStateTabEntity(String.format(state, 0)));
        }
        mTabState.setTabData(list_states);
        mTabState.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                // The visible pager decides which pager the tab drives; the equality check avoids
                // re-setting the current page, which together with the guard in onPageSelected
                // stops the two listeners from calling each other in a loop.
                if ((mViewPager_receive.getVisibility() == View.VISIBLE && mViewPager_start.getVisibility() == View.GONE) ) {

                    if(mViewPager_receive.getCurrentItem()!=position){
                        mViewPager_receive.setCurrentItem(position);
                    }
                } else {
                    if(mViewPager_start.getCurrentItem()!=position){
                        mViewPager_start.setCurrentItem(position);
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }


    private void initTitleBar() {
        mViewDivider.setVisibility(View.GONE);
        mTitleBar.setTitle(R.string.task);
        mTitleBar.setTitleBarBackgroundColor(Color.WHITE);
        mTitleBar.setTitleColor(Color.BLACK);
        // Title bar fields come from the base title activity; the divider is hidden and the bar is
        // restyled white with black text.
        mTitleBar.setLeftBtn(null, R.drawable.ic_back, view -> finish());

        // Request code 18 is matched in onActivityResult to refresh the list after a task is
        // created.
        mTitleBar.setRightBtn(null, R.drawable.ic_add, view -> PageSkip.startActivityForResult(TaskActivity.this, "/work/TaskCreateActivity", null, 18));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

        // Fires for either pager, including one hidden by the segment tab; the inequality check
        // keeps this from re-triggering the state tab listener.
        if (mTabState.getCurrentTab() != position) {
            mTabState.setCurrentTab(position);
        }
    }

    /**
     * Delivered on the main thread because it rewrites tab views.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onEvent(TaskStateNumData numData) {
        if (numData != null) {

            if (isMine) {
                // The event is filed under whichever segment is visible when it arrives.
                this.stateNumData_start = numData;
            } else {
                this.stateNumData_receive = numData;
            }

            // Re-reads the raw patterns so formatting always starts from the placeholders, not
            // from labels already filled with older counts.
            array_states = getResources().getStringArray(R.array.task_states);
            // Fixed order: waiting, working, completed, closed; the array must hold at least four
            // entries, since indexes 0 to 3 are used directly.
            array_states[0] = String.format(array_states[0], numData.getWaiting());
            array_states[1] = String.format(array_states[1], numData.getWorking());
            array_states[2] = String.format(array_states[2], numData.getCompletes());
            array_states[3] = String.format(array_states[3], numData.getClose());
            list_states.clear();
            for (int i = 0; i < 4; ++i) {
                list_states.add(new TaskStateTabEntity(array_states[i]));
            }
            mTabState.setTabData(list_states);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 18 and 19 are both handled the same way, and only a result code of 1 triggers a
        // refresh.
        switch (requestCode) {

            case 18:
                if (resultCode == 1) {//创建成功
                    refreshCurrentList();
                }
                break;

            case 19:
                if (resultCode == 1) {
                    refreshCurrentList();
                }
                break;
        }
    }

    /**
     * Picks the adapter for the selected segment and calls setUserVisibleHint(true) on its current
     * fragment; if there is no current fragment, nothing happens.
     */
    private void refreshCurrentList() {
        if (mTabType.getCurrentTab() == 0) {//我接收的
            TaskListFragment fragment = mAdapter_receive.getCurrentFragment();
            if (fragment != null) {
                fragment.setUserVisibleHint(true);
            }
        } else {
            TaskListFragment fragment = mAdapter_start.getCurrentFragment();
            if (fragment != null) {
                fragment.setUserVisibleHint(true);
            }
        }
    }
}
