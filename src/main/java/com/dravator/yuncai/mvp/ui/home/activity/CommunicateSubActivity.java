/*
 * Shows one department level of an address book as a list, used either to pick people or to start
 * a video call. On start and on pull-to-refresh it asks the presenter for the department's data,
 * and handleCommunicateData builds the rows: a title row, then sub-departments, then staff.
 * Tapping a sub-department opens another instance of this same screen for result with request code
 * 17 and passes the current selection along. onActivityResult takes the child's returned selection
 * into the adapter and publishes it again through setResult, so a selection made deep in the tree
 * climbs back page by page. In selection mode the title-bar button shows the count and posts a
 * ClosePrincipalExitEvent, which onExitEvent answers by finishing the page.
 */
package com.dravator.yuncai.mvp.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.dravator.xinhuasdk.base.activity.HBaseRecyclerViewActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.RecyclerMode;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.YUtils;
import com.dravator.yuncai.app.utils.PageSkip;
import com.dravator.yuncai.di.component.home.DaggerCommunicateComponent;
import com.dravator.yuncai.di.module.home.CommunicateModule;
import com.dravator.yuncai.mvp.contract.home.CommunicateContract;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.home.AdminEntity;
import com.dravator.yuncai.mvp.model.entity.home.CommunicateEntity;
import com.dravator.yuncai.mvp.model.entity.home.CompanyEntity;
import com.dravator.yuncai.mvp.model.entity.home.GroupEntity;
import com.dravator.yuncai.mvp.model.entity.user.UserCallStatusData;
import com.dravator.yuncai.mvp.model.entity.user.UserEntity;
import com.dravator.yuncai.mvp.model.entity.work.ClosePrincipalExitEvent;
import com.dravator.yuncai.mvp.presenter.home.CommunicatePresenter;
import com.dravator.yuncai.mvp.ui.home.adapter.CommunicateAdapter;
import com.dravator.yuncai.mvp.ui.home.adapter.CommunicateSubAdapter;
import com.dravator.yuncai.mvp.ui.user.activity.VideoCallActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 通讯录 或通讯录选择 子页面
 */
@Route(path = "/home/CommunicateSubActivity")
public class CommunicateSubActivity extends HBaseRecyclerViewActivity<CommunicatePresenter> implements CommunicateContract.View {
    /**
     * Built in getRecyclerAdapter from isPrincipal; the selected set lives inside it and is read
     * back through getSelectedMap whenever a result or event is sent.
     */
    private CommunicateSubAdapter mAdapter;

    /**
     * Format for the confirm button, so three chosen people give "确定(3)".
     */
    private static final String CONFIRM_NUM = "确定(%d)";

    private long depId;
    /**
     * True when the screen picks people rather than placing calls; it picks the title, bypasses
     * the click debounce and changes what tapping a person does.
     */
    private boolean isPrincipal;
    private String companyName;
    private String title;
    /**
     * Read with a default of -1 and handed unchanged to every child page.
     */
    private long teamLeadId;
    /**
     * Multi-select mode, in which the confirm button and its counter are active.
     */
    private boolean isSelectForTask;
    /**
     * Number of rows before the staff rows: the title row plus the sub-departments, so one title
     * and three departments give 4.
     */
    private int depNum;
    /**
     * Lets the breadcrumb in companyName grow only on the first load, so a refresh does not append
     * the department title again.
     */
    private boolean isFirst;

    /**
     * Time of the last accepted item tap, used for the 800 ms debounce in onItemClick.
     */
    protected long lastClick;

    //选中的map
    private HashSet<MultiItemEntity> selectAdminMap;

    //分页数据
    List<MultiItemEntity> mlist;

    /**
     * Static, so it is shared by every open instance: raised each time a child page is opened and
     * lowered when a result is passed further up.
     */
    public static int PAGE_COUNT = 0;

    public CommunicateSubActivity() {
        this.depId = 0l;
        this.isPrincipal = false;
        this.isSelectForTask = false;
        this.teamLeadId = 0;
        this.depNum = 0;
        this.isFirst = true;
        this.lastClick = 0;
        mlist = new ArrayList<>();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // The presenter that initData and onRefresh call is supplied by this injection, with this
        // activity bound as the contract's view.
        DaggerCommunicateComponent
                .builder()
                .appComponent(appComponent)
                .communicateModule(new CommunicateModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        mAdapter = new CommunicateSubAdapter(isPrincipal);
        return mAdapter;
    }

    @Override
    protected void setRecylerMode(RecyclerMode recylerMode) {
        // Whatever mode the base class passes is replaced by RecyclerMode.TOP.
        super.setRecylerMode(RecyclerMode.TOP);
    }

    /**
     * 处理 intent 传过来的数据
     */
    @Override
    protected boolean initBundle(Bundle bundle) {
        // With no bundle, the defaults set in the constructor stay in place.
        if (bundle != null) {
            isPrincipal = bundle.getBoolean("isPrincipal");
            depId = bundle.getLong("depId");
            companyName = bundle.getString("companyName");
            title = bundle.getString("title");
            // Falls back to -1 when the parent did not supply it.
            teamLeadId = bundle.getLong("teamLeadId", -1);

            isSelectForTask = bundle.getBoolean("KEY_PRINCIPAL_SELECT_STATE", false);
            // Null when the key is absent; it is handed to the adapter as it is.
            selectAdminMap = (HashSet<MultiItemEntity>) bundle.getSerializable("KEY_PRINCIPAL_SELECT_DATA");
        }
        return super.initBundle(bundle);
    }


    /**
     * 初始化
     *
     * @param savedInstanceState
     */
    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);

        mTitleBar.setLeftBtn(null, R.drawable.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToFinishActivity();
            }
        });
        mTitleBar.setVisibility(View.VISIBLE);
        mTitleBar.setTitleBarBackgroundColor(getResources().getColor(R.color.white));
        mTitleBar.setTitleColor(getResources().getColor(R.color.black));
        if (isPrincipal) {
            //由任务详情进入(选择执行人)
            //由通讯录进入
            String defaultTitle = isSelectForTask ? getString(R.string.choose_execute_people) : getString(R.string.principal_title);
            mTitleBar.setTitle(defaultTitle);
        } else {
            mTitleBar.setTitle(title);
        }

        // Posts the adapter's current selection and closes this page; any page whose onExitEvent
        // receives the event finishes as well.
        mTitleBar.setRightBtnOnClickListen(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //退出页面 返回所选科室数据
                HashSet<MultiItemEntity> selectedMap = mAdapter.getSelectedMap();
                EventBus.getDefault().post(new ClosePrincipalExitEvent(selectedMap));
                CommunicateSubActivity.this.finish();
            }
        });

        mEmptyLayout.setNoDataContent(getString(R.string.no_users_in_deparment));
        mEmptyLayout.setErrorType(2);

        mAdapter.setSelect(isSelectForTask);
        mAdapter.setSelectedMap(selectAdminMap);
        mAdapter.setOnSelectListener(new CommunicateAdapter.OnSelectListener() {
            @Override
            public void onSelect(MultiItemEntity entity, boolean isSelect) {
                // Only ticking the title row selects or clears every row; the count is then
                // refreshed on the button.
                if (entity.getItemType() == GroupEntity.GROUP_TITLE_TYPE && mAdapter.getItemCount() - depNum >= 0) {
                    mAdapter.chooseAll(isSelect);
                    updateRightBtn();
                }
            }
        });
        // Sets the button's first state from the selection passed in by the parent.
        if (isSelectForTask) {
            updateRightBtn();
        }
        //退出后 返回当前页数据(每页数据不能覆盖，要累加)
        Intent intent = new Intent();
        // Sets a result at once, so even a plain back press returns the current selection with
        // code 1000 to the parent's onActivityResult.
        selectAdminMap = mAdapter.getSelectedMap();
        intent.putExtra("KEY_PRINCIPAL_SELECT_DATA", selectAdminMap);
        setResult(1000, intent);
    }

    /**
     * Does nothing outside selection mode; no selection disables the button, otherwise it shows
     * the count.
     */
    private void updateRightBtn() {
        int choosedNum = mAdapter.getChoosedNum();

        if (isSelectForTask) {
            if (choosedNum == 0) {
                initRightBtnUnClickable();
            } else {
                initRightBtnClickable(choosedNum);
            }
        }
    }

    private void initRightBtnUnClickable() {
        mTitleBar.setRightBtnOnlyText(R.string.confirm);
        mTitleBar.setRightBtnTextColor(ContextCompat.getColor(this, R.color.main_btn_unClickable));
        mTitleBar.setRightBtnTextEnabled(false);
    }

    /**
     * 选择数>0可点击
     *
     * @param choosedNum
     */
    private void initRightBtnClickable(int choosedNum) {
        mTitleBar.setRightBtnOnlyText(String.format(CONFIRM_NUM, choosedNum));
        mTitleBar.setRightBtnTextColor(ContextCompat.getColor(this, R.color.main_btn_clickable));
        mTitleBar.setRightBtnTextEnabled(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The response arrives in handleCommunicateData, or in showNoData when there is nothing.
        mPresenter.getCommunicateData(depId);
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showMessage(String message) {

    }

    //处理 点击事件
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        long currentTime = System.currentTimeMillis();
        // Taps closer than 800 ms apart are dropped, e.g. taps at 1000 ms and 1500 ms keep only
        // the first, unless isPrincipal is set.
        if (currentTime - lastClick > 800 || isPrincipal) {
            lastClick = currentTime;
            MultiItemEntity data = mAdapter.getItem(position);
            if (data.getItemType() == GroupEntity.GROUP_TITLE_TYPE) {
                //标题行不处理点击
            } else if (data.getItemType() == CompanyEntity.COMPANY_TYPE) {
                //公司
                CompanyEntity entity = (CompanyEntity) data;
                Bundle bundle = new Bundle();
                bundle.putLong("teamLeadId", teamLeadId);
                bundle.putLong("depId", entity.getId());
                bundle.putBoolean("isPrincipal", isPrincipal);
                bundle.putString("companyName", companyName);
                bundle.putString("title", entity.getTitle());

                bundle.putBoolean("KEY_PRINCIPAL_SELECT_STATE", isSelectForTask);
                bundle.putSerializable("KEY_PRINCIPAL_SELECT_DATA", mAdapter.getSelectedMap());
                // Raised before the child opens so that the nesting depth is counted.
                PAGE_COUNT++;
                // Request code 17 is what onActivityResult matches to take this child's selection.
                PageSkip.startActivityForResult(this, "/home/CommunicateSubActivity", bundle, 17);

            } else if (data.getItemType() == AdminEntity.ADMIN_TYPE) {
                //人员信息
                if (isPrincipal) {
                    //从任务选择执行人
                    if (isSelectForTask) {
                        // Toggles this person in the multi-select set and updates the counter.
                        mAdapter.choose(position, data);

                        updateRightBtn();
                    } else {
                        AdminEntity entity = (AdminEntity) mAdapter.getItem(position);
                        // Single choice: clear everything, mark this person, then post the event
                        // carrying the entity so that pages handling onExitEvent close.
                        mAdapter.chooseAll(false);
                        mAdapter.choose(position, entity);

                        if (entity != null) {
                            EventBus.getDefault().post(new ClosePrincipalExitEvent(entity));
                        }
                    }

                } else {
                    //如果是发起呼叫
                    AdminEntity adminEntity = (AdminEntity) data;
                    // Nothing happens when the current user id is 0; calling yourself is refused
                    // with a toast.
                    if (adminEntity != null && YUtils.getUserId() != 0) {
                        if (adminEntity.getId() == YUtils.getUserId()) {// 屏蔽自己
                            HToast.showShort(getString(R.string.no_support_to_self));
                            return;
                        }
                        //取到被呼人 相关信息实体对象
                        UserEntity userEntity = new UserEntity();
                        userEntity.setId(adminEntity.getId());
                        userEntity.setAvatar(adminEntity.getAvatar());
                        userEntity.setName(adminEntity.getAdminName());
                        // The copied details travel with the status request and come back in
                        // handleBeCallUserCallStatus.
                        userEntity.setWorkAddress(adminEntity.getWorkAddress());
                        //查询是否允许通话
                        mPresenter.getUserCallStatus(adminEntity.getId(), userEntity);
                    }
                }
            }
        }
    }

    /**
     * 显示暂无数据
     *
     * @param errorMsg
     */
    @Override
    public void showNoData(String errorMsg) {
        // An empty list switches the empty layout; otherwise the rows stay and only a toast
        // appears, with a network message when errorMsg is empty.
        if (mAdapter.getItemCount() == 0) {
            mEmptyLayout.setErrorType(5);
        } else {
            errorMsg = TextUtils.isEmpty(errorMsg) ? getString(R.string.net_error) : errorMsg;
            HToast.showShort(errorMsg);
        }
    }

    /**
     * 通讯录数据加载
     *
     * @param communicateEntityBaseResult
     */
    @Override
    public void handleCommunicateData(BaseResult<CommunicateEntity> communicateEntityBaseResult) {
        // When the data is null, mlist is not cleared, so its previous rows go through the display
        // logic below again.
        CommunicateEntity commEntity = communicateEntityBaseResult.getData();
        if (commEntity != null) {
            mlist.clear();

            GroupEntity group = new GroupEntity();
            // The breadcrumb grows once per page, so a parent name "Head Office" and a department
            // "Sales" give "Head Office > Sales".
            if (isFirst) {
                isFirst = false;
                if (TextUtils.isEmpty(companyName)) {
                    companyName = commEntity.getTitle();
                } else {
                    companyName += " > " + commEntity.getTitle();
                }
            }
            group.setTitle(companyName);
            mlist.add(group);
            if (commEntity.getSubDepList() != null && commEntity.getSubDepList().size() > 0) {
                mlist.addAll(commEntity.getSubDepList());
            }
            // Counted after the title and sub-departments but before staff, which gives the
            // adapter the boundary between the two kinds of row.
            depNum = mlist.size();
            mAdapter.setDepNum(depNum);
            if (commEntity.getAdminList() != null && commEntity.getAdminList().size() > 0) {
                mlist.addAll(commEntity.getAdminList());
            }
        }


        //如果没有数据的时候 直接显示空布局
        mEmptyLayout.setErrorType(4);
        if (mlist == null || mlist.size() == 0) {
            if (isRefresh) {
                mAdapter.replaceData(new ArrayList<MultiItemEntity>());
                if (mAdapter.getItemCount() == 0) {
                    mEmptyLayout.setErrorType(5);
                }
            } else {
                HToast.showShort(R.string.no_more_data);
            }
        } else {
            // Only the title row is present, so the empty layout is shown 30 dp lower, beneath
            // that row.
            if (mlist.size() == 1) {
                mEmptyLayout.setErrorType(3);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mEmptyLayout.getLayoutParams();
                params.topMargin = DensityUtil.dp2px(30);
                mEmptyLayout.setLayoutParams(params);
            }
            // A refresh replaces the list; any other load appends to it.
            if (isRefresh) {
                mAdapter.replaceData(mlist);
            } else {
                mAdapter.addData(mlist);
            }
        }
    }


    /**
     * 发起视频通话
     *
     * @param data
     */
    @Override
    public void handleBeCallUserCallStatus(UserCallStatusData data, UserEntity userEntity) {
        // Shown when the status is missing.
        String msg = "对方状态异常，请稍后再试！";
        if (data != null && !TextUtils.isEmpty(data.getStatus())) {
            String status = data.getStatus();
            long statusInt = Long.parseLong(status);
            // Status 3 opens the call, 4 and 1 or 2 show offline or busy messages, and any other
            // value does nothing.
            if (statusInt == 3) {
                //app在线
                if (userEntity != null) {
                    VideoCallActivity.openDoCallVideoPage(this, userEntity);
                }
            } else if (statusInt == 4) {
                //app离线
                msg = "对方处于app离线中，请稍后再试！";
                HToast.showShort(msg);
            } else if (statusInt == 1 || statusInt == 2) {
                //音视频占线
                msg = "对方处于通话占线中，请稍后再试！";
                HToast.showShort(msg);
            }
        } else {
            HToast.showShort(msg);
        }
    }

    /**
     * 关闭该页面
     *
     * @param event
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onExitEvent(ClosePrincipalExitEvent event) {
        // Every page that receives the event finishes, so one post can close the whole nested
        // chain.
        finish();
    }

    /**
     * onActivityResult 接收所选科室
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // In selection mode, a result from a child opened with code 17 replaces the local
        // selection and is republished with code 1000 for this page's own parent.
        if (isSelectForTask && requestCode == 17 && resultCode == 1000) {
            //从任务详情的(选择执行人)直接接受返回的值，传给任务详情
            if (data == null) {
                return;
            }

            selectAdminMap = (HashSet<MultiItemEntity>) data.getExtras().getSerializable("KEY_PRINCIPAL_SELECT_DATA");

            mAdapter.setSelectedMap(selectAdminMap);
            mAdapter.notifyDataSetChanged();
            updateRightBtn();

            //退出后 返回当前页数据
            Intent intent = new Intent();
            selectAdminMap = mAdapter.getSelectedMap();
            intent.putExtra("KEY_PRINCIPAL_SELECT_DATA", selectAdminMap);
            setResult(1000, intent);
        } else if (requestCode == 17) {
            if (data == null) {
                return;
            }
            //分页获取 子页面返回的选择数据,并选中
            selectAdminMap = (HashSet<MultiItemEntity>) data.getExtras().getSerializable("KEY_PRINCIPAL_SELECT_DATA");
            mAdapter.setSelectedMap(selectAdminMap);
            mAdapter.notifyDataSetChanged();
            updateRightBtn();

            /**
             * resultCode 小于 PAGE_COUNT 时，继续向上回传结果并关闭当前页面
             */
            if (resultCode < PAGE_COUNT) {
                PAGE_COUNT--;
                if (PAGE_COUNT < 0) {
                    PAGE_COUNT = 0;
                }
                setResult(resultCode, data);
                finish();
            }
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // Stops whichever indicator matches the kind of load that just ended.
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void scrollToFinishActivity() {
        super.scrollToFinishActivity();
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // Null means no divider is drawn between rows.
        return null;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);

        // Reloads the same department; the rows are rebuilt in handleCommunicateData.
        mPresenter.getCommunicateData(depId);
    }
}
