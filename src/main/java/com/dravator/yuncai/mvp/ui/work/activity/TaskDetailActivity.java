/*
 * Shows one task's details and lets the user urge, close or advance the task. The task id and
 * ownership come from the launch bundle. initData asks the presenter for the details and adds a
 * TaskDetailFragment; the presenter's callbacks then feed the fragment, rebuild the bottom buttons
 * from the task state and start an address lookup from the task's coordinates. Clicks disable the
 * three actions until the presenter answers, and closing or updating sets isEdited so the back
 * button can tell the caller to refresh.
 */
package com.dravator.yuncai.mvp.ui.work.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.Preconditions;
import com.dravator.xinhuasdk.utils.UiUtils;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.YUtils;
import com.dravator.yuncai.app.utils.PageSkip;
import com.dravator.yuncai.di.component.work.DaggerTaskDetailComponent;
import com.dravator.yuncai.di.module.work.TaskDetailModule;
import com.dravator.yuncai.mvp.contract.work.TaskDetailContract;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.news.RelatePeopleData;
import com.dravator.yuncai.mvp.model.entity.work.GeoConvertData;
import com.dravator.yuncai.mvp.model.entity.work.TaskDetailData;
import com.dravator.yuncai.mvp.presenter.work.TaskDetailPresenter;
import com.dravator.yuncai.mvp.ui.material.activity.MaterialLibActivity;
import com.dravator.yuncai.mvp.ui.work.fragment.TaskDetailFragment;

/**
 * 任务详情
 */
@Route(path = "/work/TaskDetailActivity")
public class TaskDetailActivity extends HBaseTitleActivity<TaskDetailPresenter> implements TaskDetailContract.View, View.OnClickListener {

    /**
     * Butter Knife assigns these views once the layout is set, so they must stay non-private and
     * are null before then.
     */
    @BindView(R.id.rl_task_operate_container)
    View llBottomWrapper;

    @BindView(R.id.tv_urge_task)
    TextView tvUrge;
    @BindView(R.id.tv_close_task)
    TextView tvClose;
    @BindView(R.id.tv_update_task)
    TextView tvUpdate;


    @BindView(R.id.ll_urge_container)
    LinearLayout llUrgeContainer;
    @BindView(R.id.ll_close_container)
    LinearLayout llCloseContainer;
    @BindView(R.id.ll_update_container)
    LinearLayout llUpdateContainer;

    private long taskId;
    /**
     * Starts from the bundle, defaulting to 1, and is replaced in handleTaskDetailData once the
     * details show whether the current user created the task.
     */
    private int isMine;//1 自己创建的，2 非自己创建的

    //任务状态
    private int states;

    private int colorClickable;
    /**
     * Set when the user closes or updates the task here; the back button then returns result code
     * 1 so the caller reloads its list.
     */
    private boolean isEdited = false;

    //是否关联话题
    private boolean isTopicRelate = false;


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerTaskDetailComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .taskDetailModule(new TaskDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // Without a bundle the method returns false and the fields keep their defaults. With a
        // bundle, a missing id leaves taskId at 0 and ownership defaults to 1.
        if (bundle != null) {
            taskId = bundle.getLong("KEY_TASK_ID", 0);
            isMine = bundle.getInt("KEY_TASK_IS_MINE", 1);
            isTopicRelate = bundle.getBoolean("KEY_TASK_IS_TOPIC_RELATE", false);
            return super.initBundle(bundle);
        }
        return false;
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_task_detail;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        colorClickable = ContextCompat.getColor(this, R.color.main_btn_clickable);
        initTitleBar();
    }

    private void initTitleBar() {
        mTitleBar.setTitle(R.string.task_detail);
        mTitleBar.setTitleBarBackgroundColor(0xFFFFFFFF);
        mTitleBar.setLeftBtn(0, R.drawable.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isEdited) { //作者自行编辑过则需要刷新任务列表
                    setResult(1);
                }

                // Before leaving, the fragment's count is turned into a presenter call. A positive
                // count is sent as type 2 and a negative one as type 4, each with its absolute
                // value as text, so -3 becomes type 4 with "3". A count of zero sends nothing.
                final int mCount = ((TaskDetailFragment) mFragment).getCount();

                if (mCount != 0) {
                    mPresenter.calculateCount(taskId, mCount > 0 ? 2 : 4, String.valueOf(Math.abs(mCount)));
                }

                finish();

            }
        });
        mTitleBar.setLeftBtnTextColor(colorClickable);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        //获取任务详情
        mPresenter.getTaskDetail(taskId, isMine);

        // findFragment reuses a fragment restored after recreation, so it is not added twice.
        // handleTaskDetailData skips the fragment while mFragment is null.
        mFragment = findFragment(TaskDetailFragment.class.getName());
        if (mFragment == null) {
            addFragment(R.id.fl_fragment_container, TaskDetailFragment.newInstance(), TaskDetailFragment.class.getName());
        }

    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void handleTaskDetailData(TaskDetailData data) {
        if (data != null && mFragment != null) {
            ((TaskDetailFragment) mFragment).setData(data);

            // Ownership is recomputed from the logged-in user id, so the bundle value is corrected
            // before the buttons are built.
            final long uId = YUtils.getUserId();
            //判断是否是自己的
            if (uId == data.getCreateUser()) {
                isMine = 1;
            } else {
                isMine = 2;
            }

            //1.获取任务状态
            states = data.getStates();

            //自己创建 或者 任务参与者  才显示该块区域
            if (uId == data.getCreateUser() || isRelationPerson(uId, data)) {
                updateBottomButtonState(states);
            } else {
                llBottomWrapper.setVisibility(View.GONE);
            }

        }

        //开启解析位置
        if (data != null) {
            // The address lookup runs for every loaded task, even when the bottom area is hidden.
            startGeoConvert(data);
        }

    }

    /**
     * 更新底部按钮状态
     *
     * @param states 任务状态
     */
    private void updateBottomButtonState(int states) {
        // Each call first resets the shared parts: the wrapper is shown, urge is hidden and the
        // update label goes back to start. Each case then sets close and update visibility itself,
        // and any unknown state hides the whole area.
        llBottomWrapper.setVisibility(View.VISIBLE);
        llUrgeContainer.setVisibility(View.GONE);
        tvUpdate.setText(getString(R.string.task_start));

        switch (states) {
            case 2:
                llCloseContainer.setVisibility(View.VISIBLE);
                llUpdateContainer.setVisibility(View.VISIBLE);
                if (isMine == 1) { //只有作者才有紧急按钮
                    llUrgeContainer.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                llCloseContainer.setVisibility(View.VISIBLE);
                llUpdateContainer.setVisibility(View.VISIBLE);
                if (isMine == 1) { //只有作者才有紧急按钮
                    llUrgeContainer.setVisibility(View.VISIBLE);
                }
                tvUpdate.setText(getString(R.string.task_complete));
                break;
            // In states 8 and 16 urge stays hidden from the reset, and the one remaining action is
            // drawn highlighted by its matching click style method.
            case 8:
                llCloseContainer.setVisibility(View.VISIBLE);
                llUpdateContainer.setVisibility(View.GONE);
                clickCloseBtn();
                break;
            case 16:
                llCloseContainer.setVisibility(View.GONE);
                llUpdateContainer.setVisibility(View.VISIBLE);
                tvUpdate.setText(getString(R.string.task_restart));
                clickUpdateBtn();
                break;
            default:
                llBottomWrapper.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * 是否为任务参与者
     *
     * @param uId    用户id
     * @param detail 任务详情实体
     */
    private boolean isRelationPerson(long uId, TaskDetailData detail) {
        // A user id of 0, missing details or an empty participant list all count as not a
        // participant; otherwise the id is compared with each participant's id until one matches.
        if (uId == 0) return false;
        if (detail == null) return false;
        if (detail.getRelationPersons() == null || detail.getRelationPersons().isEmpty())
            return false;
        for (RelatePeopleData p : detail.getRelationPersons()) {
            if (uId == p.getId()) {
                return true;
            }
        }
        return false;
    }


    /**
     * 开始解析位置 经纬度
     *
     * @param data 任务详情实体
     */
    private void startGeoConvert(TaskDetailData data) {
        // A coordinate of exactly 0 is taken as no location, so the geo lookup is skipped when
        // either latitude or longitude is 0.
        if (data == null || data.getLatitude() == 0 || data.getLongitude() == 0) {
            return;
        }
        mPresenter.convertGeo(this, data.getLatitude(), data.getLongitude());
    }

    /**
     * 完成后 更新底部按钮状态
     */
    @Override
    public void handleUpdateTaskStateData(BaseResult data) {
        // The actions disabled on click are enabled again, then the details are reloaded so the
        // buttons follow the reloaded state.
        tvUrge.setEnabled(true);
        tvClose.setEnabled(true);
        tvUpdate.setEnabled(true);

        //完成后刷新详情
        mPresenter.getTaskDetail(taskId, isMine);

        HToast.showShort(data.getMessage());

    }

    @Override
    public void handleGeoData(GeoConvertData data) {
        // Only a status of 0 passes the geo result to the fragment; any other status is dropped
        // without a message.
        if (mFragment != null && data != null && data.getStatus() == 0) {
            ((TaskDetailFragment) mFragment).setGeoData(data);
        }
    }

    @Override
    @OnClick({R.id.tv_urge_task, R.id.tv_close_task, R.id.tv_update_task})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_urge_task: //紧急
                clickUrgeBtn();
                // The urge highlight is applied for every user, but only the creator disables the
                // buttons and sends the urge request, with 2 as its second argument.
                if (isMine == 1) {
                    tvUrge.setEnabled(false);
                    tvClose.setEnabled(false);
                    tvUpdate.setEnabled(false);
                    mPresenter.urgeWork(taskId, 2);
                }
                break;
            case R.id.tv_close_task: //关闭

                isEdited = true; //任务已编辑
                clickCloseBtn();
                Bundle bundle = new Bundle();
                bundle.putLong("mainId", taskId);
                // Request code 27 makes onActivityResult reload the details when the close screen
                // returns, whatever its result code.
                PageSkip.startActivityForResult(this, "/work/TaskCloseActivity", bundle, 27);

                break;
            case R.id.tv_update_task: //更新
                clickUpdateBtn();
                isEdited = true; //任务更新了
                tvUrge.setEnabled(false);
                tvClose.setEnabled(false);
                tvUpdate.setEnabled(false);
                // The state is advanced locally before it is sent: 2 goes to 4, 4 to 8, and 16
                // goes back to 2. Any other value, such as 8, is sent unchanged. The last argument
                // tells the presenter whether the user is the creator.
                if (states == 2) {
                    states = 4;
                } else if (states == 4) {
                    states = 8;
                } else if (states == 16) {
                    states = 2;
                }
                mPresenter.updateTaskState(taskId, states, isMine == 1);
                break;
            default:
                break;
        }
    }

    /**
     * Each of the three click style methods paints one button white on the accent colour and
     * resets the other two to accent text on white, so exactly one action looks selected.
     */
    private void clickCloseBtn() {
        tvClose.setTextColor(0xFFFFFFFF);
        tvClose.setBackgroundColor(colorClickable);
        tvUrge.setTextColor(colorClickable);
        tvUrge.setBackgroundColor(0xFFFFFFFF);
        tvUpdate.setTextColor(colorClickable);
        tvUpdate.setBackgroundColor(0xFFFFFFFF);
    }

    private void clickUrgeBtn() {
        tvUrge.setTextColor(0xFFFFFFFF);
        tvUrge.setBackgroundColor(colorClickable);
        tvClose.setTextColor(colorClickable);
        tvClose.setBackgroundColor(0xFFFFFFFF);
        tvUpdate.setTextColor(colorClickable);
        tvUpdate.setBackgroundColor(0xFFFFFFFF);
    }

    private void clickUpdateBtn() {
        tvUpdate.setTextColor(0xFFFFFFFF);
        tvUpdate.setBackgroundColor(colorClickable);
        tvClose.setTextColor(colorClickable);
        tvClose.setBackgroundColor(0xFFFFFFFF);
        tvUrge.setTextColor(colorClickable);
        tvUrge.setBackgroundColor(0xFFFFFFFF);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        tvUrge.setEnabled(true);
        tvClose.setEnabled(true);
        tvUpdate.setEnabled(true);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Despite the annotation, a null message is replaced with the network error text.
        if (message == null) message = getString(R.string.net_error);
        HToast.showShort(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        UiUtils.startActivity(intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Codes 188, the material library code and 28 belong to the fragment and are forwarded
            // to it. Codes 26 and 27 only reload the details with the current id and ownership.
            case 188:
            case MaterialLibActivity.MATERIAL_CODE:
            case 28:
                mFragment.onActivityResult(requestCode, resultCode, data);
                break;
            case 26:
            case 27: //关闭任务
                mPresenter.getTaskDetail(this.taskId, this.isMine);
                break;
            default:
                break;
        }

    }

    @Override
    public void killMyself() {
        finish();
    }


}
