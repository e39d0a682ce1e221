/*
 * Shows one topic's detail screen. A three-tab header is kept in step with a swipeable pager of
 * fragments, and a bottom pair of buttons changes its labels and actions with the topic's state.
 * The topic entity arrives through an EventBus subscriber on the main thread, which stores it and
 * stamps the state code onto btnFinish as a tag. The click handler later reads that tag to choose
 * between urging, claiming, archiving, closing or creating a task. Presenter calls report back
 * through the handle callbacks, which post a reload event on success, and pages opened for a
 * result are routed back by request code.
 */
package com.dravator.yuncai.mvp.ui.work.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.dravator.yuncai.app.YUtils;
import com.dravator.yuncai.app.utils.PageSkip;
import com.dravator.yuncai.di.component.work.DaggerTaskCloseComponent;
import com.dravator.yuncai.di.module.work.TaskCloseModule;
import com.dravator.yuncai.event.ReloadTopicDetailInfo;
import com.dravator.yuncai.mvp.contract.work.TaskCloseContract;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.work.HotReasonData;
import com.dravator.yuncai.mvp.model.entity.work.TaskStateTabEntity;
import com.dravator.yuncai.mvp.model.entity.work.TopicDetailEntity;
import com.dravator.yuncai.mvp.presenter.work.TaskClosePresenter;
import com.dravator.yuncai.mvp.ui.widget.ExpendViewPager;
import com.dravator.yuncai.mvp.ui.widget.TopicDetailMenuWindow;
import com.dravator.yuncai.mvp.ui.widget.dialog.CommonDialog;
import com.dravator.yuncai.mvp.ui.work.adapter.TopicDetailPageAdapter;
import com.dravator.yuncai.mvp.ui.work.fragment.NewsInTopicFragment;
import com.dravator.yuncai.mvp.ui.work.fragment.TaskInTopicFragment;
import com.dravator.yuncai.mvp.ui.work.fragment.TopicDetailFragment;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/***
 * 描述：选题详情主页
 ****/
@Route(path = "/work/TopicDetailActivity")
public class TopicDetailActivity extends HBaseTitleActivity<TaskClosePresenter>
        implements OnTabSelectListener, ViewPager.OnPageChangeListener, TaskCloseContract.View {
    /**
     * Primary bottom button; its tag holds the state code set in onTopicInfo, which onClick reads
     * back to choose an action.
     */
    @BindView(R.id.btnFinish)
    Button btnFinish;
    /**
     * Secondary bottom button, used for cancel or new task depending on the state, and hidden
     * otherwise.
     */
    @BindView(R.id.btnBack)
    Button btnBack;

    /**
     * Arrow beside the tabs that anchors the filter menu and switches between open and close icons
     * as the menu shows and closes.
     */
    @BindView(R.id.ivMenuArrow)
    ImageView ivMenuArrow;
    @BindView(R.id.tab_topic_detail)
    CommonTabLayout mTab;
    @BindView(R.id.viewPager)
    ExpendViewPager viewPager;

    //根据详情选题信息判断显示
    @BindView(R.id.llComplete)
    LinearLayout llBottomContainer;

    TopicDetailPageAdapter pageAdapter;

    private CommonDialog dialog;


    /**
     * Fragment class names handed to the page adapter; their order sets the pager positions, and
     * position 2 is the page the filter menu acts on.
     */
    String[] fragmentArr = new String[]{
            TopicDetailFragment.class.getName(),
            TaskInTopicFragment.class.getName(),
            NewsInTopicFragment.class.getName()
    };
    private TopicDetailMenuWindow mMenuWindow;
    //修改了选题会刷新上一页
    private boolean isEdited = false;

    /**
     * Passed to the adapter, and used for cancelling the topic and for creating a task.
     */
    private long topicId = 0;
    /**
     * Only the value 1 offers cancel next to urge (state 2) and restart (state 32); the default is
     * 2.
     */
    private int isMine = 2;
    /**
     * When isApprove is true the bottom bar is left untouched; isClaim limits the bar to the claim
     * action.
     */
    private boolean isApprove = false, isClaim = false;

    //底部按钮显示所依据的选题信息
    private TopicDetailEntity mDetail;


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_topic_detail;
    }


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerTaskCloseComponent.builder().appComponent(appComponent).taskCloseModule(new TaskCloseModule(this))
                .build().inject(this);
    }

    /**
     * The topic fields are read only from a saved-state bundle under the KEY_ keys; when there is
     * none, the field defaults above remain.
     */
    @Override
    protected boolean initBundle(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            topicId = savedInstanceState.getLong("KEY_TOPIC_ID", 0);
            isMine = savedInstanceState.getInt("KEY_TOPIC_IS_MINE", 2);

            isApprove = savedInstanceState.getBoolean("KEY_TOPIC_IS_APPROVE", false);
            isClaim = savedInstanceState.getBoolean("KEY_TOPIC_IS_CLAIM", false);
        }
        return super.initBundle(savedInstanceState);
    }


    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);


        mTitleBar.setVisibility(View.VISIBLE);
        mTitleBar.setTitle(getResources().getString(R.string.topic_detail));
        mTitleBar.setTitleBarBackgroundRes(R.color.white);
        findViewById(R.id.view_gradient_divider).setVisibility(View.INVISIBLE);
        mTitleBar.setLeftBtnOnlyImage(R.drawable.ic_back);
        mTitleBar.setLeftBtnOnClickListen(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A result of 1 tells the caller the topic was changed here; any bottom-button
                // click sets the flag.
                if (isEdited)
                    setResult(1);

                PageSkip.finishActivity(TopicDetailActivity.this);
            }
        });


        //顶部TAB
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

        // Tab titles come from the topic_detail string array, one tab entity per entry.
        String[] arr = getResources().getStringArray(R.array.topic_detail);

        for (String s : arr) {
            mTabEntities.add(new TaskStateTabEntity(s));
        }
        mTab.setTabData(mTabEntities);


        // The adapter is built after initBundle has run, so it receives the restored topicId and
        // isMine; both listeners are attached before the adapter is set.
        pageAdapter = new TopicDetailPageAdapter(this, fragmentArr, topicId, isMine);
        mTab.setOnTabSelectListener(this);
        viewPager.addOnPageChangeListener(this);
        viewPager.setAdapter(pageAdapter);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // The pager is resized to the newly selected page before the tab is synced, so swipes
        // update the height and the indicator just as tab taps do.
        viewPager.updateHeight(position);

        mTab.setCurrentTab(position);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onTabSelect(int position) {
        // Tab taps drive the pager, and onPageSelected then moves the tab indicator to match.
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {
        // Only reselecting the third tab (position 2) opens the filter menu; other reselects do
        // nothing.
        if (position == 2) {
            showMenu();
        }
    }

    /***
     * 重复点击第三个标签时弹出筛选菜单
     */
    private void showMenu() {

        // The window is built once and reused; later calls only show it again.
        if (null == mMenuWindow)
            mMenuWindow = TopicDetailMenuWindow.builder()
                    .bindView(TopicDetailActivity.this)
                    .bindPosition(new TopicDetailMenuWindow.IClickPosition() {
                        @Override
                        public void menuIndex(int nMenuIndex, String name) {
                            // Example: choosing an entry named X at index n stores n in the
                            // adapter, refreshes or switches to page 2, and then rebuilds the
                            // titles with the third one replaced by X.
                            pageAdapter.setMenuIndex(nMenuIndex);

                            changeCurrentFragment();


                            ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

                            String[] arr = getResources().getStringArray(R.array.topic_detail);
                            // Only the third title changes; the other two are reloaded from
                            // resources.
                            arr[2] = name;

                            for (String s : arr) {
                                mTabEntities.add(new TaskStateTabEntity(s));
                            }
                            mTab.setTabData(mTabEntities);

                            // The third tab is selected again once the new titles are set.
                            mTab.setCurrentTab(2);
                        }

                        @Override
                        public void menuClose() {
                            ivMenuArrow.setImageResource(R.drawable.menu_close);
                        }
                    });

        mMenuWindow.show(ivMenuArrow);
        // The open icon stays until menuClose puts back the closed one.
        ivMenuArrow.setImageResource(R.drawable.menu_open);

    }


    private void changeCurrentFragment() {
        // If page 2 is already showing, the adapter refreshes it in place; otherwise switching to
        // page 2 loads it with the new menu index.
        if (viewPager.getCurrentItem() == 2) {
            pageAdapter.updateFragment();

            pageAdapter.startUpdate(viewPager);
        } else
            viewPager.setCurrentItem(2);
    }

    /**
     * 根据选题状态设置底部按钮
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onTopicInfo(TopicDetailEntity detailEntity) {
        // A null event is ignored, which keeps the previous buttons and mDetail.
        if (detailEntity != null) {
            mDetail = detailEntity;
            int states = detailEntity.getStates();
            // mDetail is stored even when isApprove leaves the buttons unchanged.
            if (!isApprove) {
                //认领模式下只显示认领按钮
                llBottomContainer.setVisibility(View.VISIBLE);
                btnFinish.setVisibility(View.VISIBLE);
                // Tag 0 is the fallback when no state branch sets another; onClick reads it back.
                btnFinish.setTag(0);
                if (isClaim) {

                    // In claim mode only state 4 shows the claim button; any other state hides the
                    // whole bar.
                    if (states == 4)
                        setBtnCliam();
                    else
                        llBottomContainer.setVisibility(View.GONE);

                } else {
                    switch (states) {
                        case 2://催办
                            btnFinish.setText(R.string.urge);
                            btnFinish.setTag(2);
                            // Cancel appears beside urge only when isMine is 1.
                            if (isMine == 1) {
                                btnBack.setText(R.string.cancel);
                                btnBack.setVisibility(View.VISIBLE);
                            } else {
                                btnBack.setVisibility(View.GONE);
                            }
                            break;
                        case 4:
                            //申请认领状态
                            setBtnCliam();
                            break;
                        case 8://选题完成

                            //显示完成和新建任务按钮
                            btnFinish.setText(R.string.complete);// 完成
                            btnFinish.setTag(8);

                            btnBack.setText(R.string.task_create_new);
                            btnBack.setVisibility(View.VISIBLE);

                            break;
                        case 16:
                            //归档按钮
                            btnFinish.setText(R.string.archive);
                            btnFinish.setTag(16);
                            btnBack.setVisibility(View.GONE);
                            break;
                        case 32://已归档状态 重新执行
                            if (isMine == 1) {
                                btnFinish.setText(R.string.restart);
                                btnFinish.setTag(32);


                                btnBack.setVisibility(View.GONE);
                            } else {
                                llBottomContainer.setVisibility(View.GONE);
                            }
                            break;
                        // Unlisted states hide the bar, and btnFinish keeps tag 0.
                        default:
                            llBottomContainer.setVisibility(View.GONE);
                            break;
                    }
                }
            }
        }
    }


    /**
     * Claim is shown on its own; tag 4 sends the click to the confirmation dialog.
     */
    private void setBtnCliam() {
        btnFinish.setText(R.string.claim);
        btnFinish.setTag(4);
        btnBack.setVisibility(View.GONE);
    }


    @OnClick({R.id.btnFinish, R.id.btnBack})
    public void onClick(View v) {

        // The flag is set before any check, so even a click rejected for missing topic data makes
        // the back button return result 1.
        isEdited = true;

        switch (v.getId()) {
            case R.id.btnFinish:

                int states = (int) btnFinish.getTag();//底部按钮状态，0 表示无状态

                // The pressed button is highlighted by swapping the text and background colours of
                // the two buttons.
                btnBack.setTextColor(ContextCompat.getColor(this, R.color.main_btn_clickable));
                btnFinish.setTextColor(ContextCompat.getColor(this, R.color.white));
                btnBack.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                btnFinish.setBackgroundColor(ContextCompat.getColor(this, R.color.main_btn_clickable));

                // Without topic data no request can be built, so only a toast is shown.
                if (mDetail == null) {
                    HToast.showShort(R.string.topic_entity_null);
                    return;
                }
                if (2 == states) {
                    //催办
                    mPresenter.urgeWork(mDetail.getId(), 1);
                } else if (4 == states) {


                    // Claiming needs confirmation; the request is sent with the current user's id
                    // only when the user confirms.
                    dialog = new CommonDialog.Builder(this)
                            .setTitle("")
                            .setContent("确认认领该选题吗？")
                            .setTxtCancel("取消")
                            .setTxtConfirm("确认")
                            .setOnDialogClickListener(new CommonDialog.OnDialogClickListener() {
                                @Override
                                public void onCancelClick() {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onConfirmClick() {
                                    long userId = YUtils.getUserId();
                                    mPresenter.receiveTopic(mDetail.getId(), userId);
                                    dialog.dismiss();
                                }

                                @Override
                                public void onContentInput(String content) {

                                }
                            }).build();

                    dialog.show();

                } else if (16 == states) {
                    //跳到归档界面
                    Bundle b = new Bundle();
                    // State 16 opens the close page with states 32; request code 29 makes
                    // onActivityResult post a reload on return.
                    b.putString("topicName", mDetail.getTitle());
                    b.putLong("mainId", mDetail.getId());
                    b.putInt("states", 32);
                    PageSkip.startActivityForResult(this
                            , "/work/TopicCloseActivity", b, 29);
                } else {
                    //重新执行按 2 处理，其余状态值翻倍后提交
                    int fState = (states == 32 ? 2 : states) << 1;

                    // For example, tag 8 sends 16 and tag 32 sends 4, while a tag of 0 would send
                    // 0.
                    mPresenter.closeTopic(this, mDetail.getId(), "", fState);

                }

                break;
            case R.id.btnBack:


                // The secondary button's meaning also depends on btnFinish's tag.
                int state = (int) btnFinish.getTag();

                btnFinish.setTextColor(ContextCompat.getColor(this, R.color.main_btn_clickable));
                btnBack.setTextColor(ContextCompat.getColor(this, R.color.white));
                btnFinish.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                btnBack.setBackgroundColor(ContextCompat.getColor(this, R.color.main_btn_clickable));

                if (mDetail == null) {
                    HToast.showShort(R.string.topic_entity_null);
                    return;
                }

                //选题完成时新建任务
                if (state == 8) {
                    // Request code 18 makes onActivityResult reload the task list on return.
                    Bundle b = new Bundle();
                    b.putLong("KEY_TOPIC_ID", topicId);
                    b.putString("KEY_TOPIC_TITLE", mDetail.getTitle());
                    PageSkip.startActivityForResult(this
                            , "/work/TaskCreateActivity", b, 18);
                } else {
                    //取消选题
                    if (topicId < 0) {
                        HToast.showShort(R.string.topic_entity_null);
                        return;
                    }

                    // Any tag other than 8 means cancel here, which is offered only for state 2:
                    // close type 2 is sent with topicId rather than mDetail's id.
                    mPresenter.closeTopic(this, topicId, "", 2);
                }


                break;
        }

    }


    @Override
    public void handleCloseResult(BaseResult result, int closeType) {


        // A successful close posts ReloadTopicDetailInfo so that subscribers reload the topic; a
        // failure does nothing.
        if (result.isSuccess()) {
            //刷新主界面内容
            EventBus.getDefault().post(new ReloadTopicDetailInfo());
        }
    }

    @Override
    public void handleHotReasons(List<HotReasonData> mDatas) {

    }


    @Override
    public void handleReceiveTopic(BaseResult result) {
        // The server message is shown whether the claim succeeded or not.
        showMessage(result.getMessage());

        if (result.isSuccess()) {
            //刷新主界面内容
            EventBus.getDefault().post(new ReloadTopicDetailInfo());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // These request codes match those passed to startActivityForResult above; resultCode is
        // not checked, so any return triggers the refresh.
        switch (requestCode) {
            case 18://刷新任务列表
                TaskInTopicFragment taskInTopicFragment = pageAdapter.getTaskInTopicFragment();
                // The task page may not exist yet, so it is refreshed only if the adapter has it.
                if (taskInTopicFragment != null)
                    taskInTopicFragment.getTaskListData();
                break;

            case 29:
                //刷新主界面状态
                EventBus.getDefault().post(new ReloadTopicDetailInfo());

                break;
            default:
                break;
        }


    }

    /**
     * These view callbacks are left empty, so presenter requests to finish, launch or show loading
     * have no effect on this screen.
     */
    @Override
    public void killMyself() {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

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
}
