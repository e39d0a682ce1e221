/*
 * Runs the topic approval screen: three tabs over a ViewPager, with a listener on each so that the
 * tab bar and the pager stay on the same position. The pager's adapter is built from three
 * fragment class names and the topic id read from the incoming bundle. Tapping the
 * already-selected third tab opens a menu. Choosing an item tells the adapter a menu index,
 * refreshes page 2 and renames the third tab. The send-back and pass buttons each ask for
 * confirmation, then call the presenter's auditTopic with status 8 or 4. On success the presenter
 * calls handleAuditTopicSuccess, which closes the screen with result 1, and an
 * ApproveTopicDataEvent decides whether those buttons are shown.
 */
package com.dravator.yuncai.mvp.ui.work.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.yuncai.R;
import com.dravator.yuncai.di.component.work.DaggerApproveTopicComponent;
import com.dravator.yuncai.di.module.work.ApproveTopicModule;
import com.dravator.yuncai.event.ApproveTopicDataEvent;
import com.dravator.yuncai.mvp.contract.work.ApproveTopicContract;
import com.dravator.yuncai.mvp.model.entity.work.TaskStateTabEntity;
import com.dravator.yuncai.mvp.presenter.work.ApproveTopicPresenter;
import com.dravator.yuncai.mvp.ui.widget.TopicDetailMenuWindow;
import com.dravator.yuncai.mvp.ui.widget.dialog.CommonDialog;
import com.dravator.yuncai.mvp.ui.work.adapter.ApproveTopicPageAdapter;
import com.dravator.yuncai.mvp.ui.work.fragment.ApproveTopicDetailFragment;
import com.dravator.yuncai.mvp.ui.work.fragment.NewsInTopicFragment;
import com.dravator.yuncai.mvp.ui.work.fragment.TaskInTopicFragment;

import java.util.ArrayList;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * <p>描述：审批选题页面</p>
 */
@Route(path = "/work/ApproveTopicActivity")
public class ApproveTopicActivity extends HBaseTitleActivity<ApproveTopicPresenter> implements ApproveTopicContract.View {

    @BindView(R.id.tab_states)
    CommonTabLayout mTabState;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ivMenuArrow)
    ImageView ivMenuArrow;
    @BindView(R.id.btnSendBack)
    Button mBtnSendBack;
    @BindView(R.id.btnPass)
    Button mBtnPass;
    @BindView(R.id.rlBottom)
    RelativeLayout mRlBottom;
    /**
     * Stays 0 when the bundle has no KEY_TOPIC_ID entry; both buttons refuse to audit while it is
     * 0 or below.
     */
    private long topicId;
    /**
     * Holds the most recently built confirm dialog, because the cancel handlers dismiss it through
     * this field; each button click replaces it.
     */
    private CommonDialog dialog;

    ApproveTopicPageAdapter pageAdapter;
    /**
     * Array order fixes the page positions, so index 2 is NewsInTopicFragment; the tab reselect
     * check and changeCurrentFragment both depend on page 2 being that one.
     */
    String[] fragmentArr = {
            ApproveTopicDetailFragment.class.getName(),
            TaskInTopicFragment.class.getName(),
            NewsInTopicFragment.class.getName()
    };
    /**
     * Built on the first showMenu call and reused after that.
     */
    private TopicDetailMenuWindow mMenuWindow;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_approve_topic;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerApproveTopicComponent
                .builder()
                .appComponent(appComponent)
                .approveTopicModule(new ApproveTopicModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (null != bundle) {
            topicId = bundle.getLong("KEY_TOPIC_ID", 0L);
            return super.initBundle(bundle);
        }
        return false;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar.setLeftBtn(null, R.drawable.ic_back, v -> finish());
        mTitleBar.setVisibility(View.VISIBLE);
        mTitleBar.setTitle(getResources().getString(R.string.approve_topic));
        mTitleBar.setTitleBarBackgroundColor(getResources().getColor(R.color.white));
        mTitleBar.setTitleColor(getResources().getColor(R.color.black));
        View view_gradient_divider = findViewById(R.id.view_gradient_divider);
        view_gradient_divider.setVisibility(View.INVISIBLE);
        // One TaskStateTabEntity per label in approve_topic_detail, so the number of tabs follows
        // that array rather than fragmentArr.
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        String[] tabArr = getResources().getStringArray(R.array.approve_topic_detail);
        for (String s : tabArr) {
            TaskStateTabEntity tabEntity = new TaskStateTabEntity(s);
            tabs.add(tabEntity);
        }
        mTabState.setTabData(tabs);
        // The first tap on a tab only moves the pager; a second tap on the already-selected third
        // tab (position 2) opens the menu instead.
        mTabState.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
                if (position == 2) {
                    showMenu();
                }
            }
        });
        /*******************pageradapter*******************/
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabState.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The adapter receives whatever topicId holds at this point, together with the three
        // fragment names.
        pageAdapter = new ApproveTopicPageAdapter(this, fragmentArr, topicId);
        viewPager.setAdapter(pageAdapter);
    }


    /**
     * 菜单
     */
    private void showMenu() {
        // The callbacks are attached only when the window is first built, so later calls just show
        // the same window again.
        if (null == mMenuWindow) {
            mMenuWindow = TopicDetailMenuWindow.builder()
                    .bindView(this)
                    .bindPosition(new TopicDetailMenuWindow.IClickPosition() {
                        @Override
                        public void menuIndex(int menuIndex, String menuTitle) {
                            // The adapter gets the new index before changeCurrentFragment
                            // refreshes or moves to page 2. The tab labels are then rebuilt from
                            // topic_detail rather than approve_topic_detail, with entry 2 replaced
                            // by the chosen title, so that array needs at least three entries. For
                            // example, picking "B" yields labels 0, 1 and "B", with tab 2
                            // selected.
                            pageAdapter.setMenuIndex(menuIndex);
                            changeCurrentFragment();
                            ArrayList<CustomTabEntity> tabs = new ArrayList<>();
                            String[] tabArr = getResources().getStringArray(R.array.topic_detail);
                            tabArr[2] = menuTitle;
                            for (String s : tabArr) {
                                TaskStateTabEntity tabEntity = new TaskStateTabEntity(s);
                                tabs.add(tabEntity);
                            }
                            mTabState.setTabData(tabs);
                            mTabState.setCurrentTab(2);
                        }

                        @Override
                        public void menuClose() {
                            // Closing the menu restores the closed arrow; showMenu sets the open
                            // arrow after showing the window.
                            ivMenuArrow.setImageResource(R.drawable.menu_close);
                        }
                    });
        }
        mMenuWindow.show(ivMenuArrow);
        ivMenuArrow.setImageResource(R.drawable.menu_open);
    }

    /**
     * 切换当前fragment
     */
    private void changeCurrentFragment() {
        // When page 2 is already showing, the adapter is told to update and startUpdate is called
        // so the page is refreshed in place. Otherwise the pager moves to page 2, and its page
        // listener selects tab 2.
        int currentItem = viewPager.getCurrentItem();
        if (currentItem == 2) {
            pageAdapter.updateFragment();
            pageAdapter.startUpdate(viewPager);
        } else {
            viewPager.setCurrentItem(2);
        }
    }

    @OnClick({R.id.btnSendBack, R.id.btnPass})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSendBack:
                // A missing topic id (0 from initBundle) shows a toast and opens no dialog.
                if (topicId <= 0) {
                    HToast.showShort(R.string.topic_entity_null);
                    return;
                }
                // Cancel only dismisses the dialog; confirm sends status code 8 for this topic to
                // the presenter.
                dialog = new CommonDialog.Builder(this)
                        .setTitle("")
                        .setContent("确认退回该选题吗？")
                        .setTxtCancel("取消")
                        .setTxtConfirm("确认")
                        .setOnDialogClickListener(new CommonDialog.OnDialogClickListener() {
                            @Override
                            public void onCancelClick() {
                                dialog.dismiss();
                            }

                            @Override
                            public void onConfirmClick() {
                                mPresenter.auditTopic(topicId, 8);
                            }

                            @Override
                            public void onContentInput(String content) {

                            }
                        })
                        .build();
                dialog.show();
                break;
            case R.id.btnPass:
                if (topicId <= 0) {
                    HToast.showShort(R.string.topic_entity_null);
                    return;
                }
                // The same flow as send-back, except that confirming sends status code 4.
                dialog = new CommonDialog.Builder(this)
                        .setTitle("")
                        .setContent("确认通过该选题吗？")
                        .setTxtCancel("取消")
                        .setTxtConfirm("确认")
                        .setOnDialogClickListener(new CommonDialog.OnDialogClickListener() {
                            @Override
                            public void onCancelClick() {
                                dialog.dismiss();
                            }

                            @Override
                            public void onConfirmClick() {
                                mPresenter.auditTopic(topicId, 4);
                            }

                            @Override
                            public void onContentInput(String content) {

                            }
                        })
                        .build();
                dialog.show();
                break;
        }
    }

    @Override
    public void handleAuditTopicSuccess() {
        // Result code 1 goes back to the starting activity before this screen closes.
        setResult(1);
        finish();
    }

    /**
     * @param event 选题状态变化
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onEvent(ApproveTopicDataEvent event) {
        if (null != event) {
            //选题状态
            int states = event.getStates();
            if (states == 2) {
                mRlBottom.setVisibility(View.VISIBLE);
            } else {
                mRlBottom.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Loading, launch and kill requests from the presenter do nothing here; only showMessage has a
     * visible effect, as a short toast.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        HToast.showShort(message);
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }
}
