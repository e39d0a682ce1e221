/*
 * Shows one organisation level as a list: a group header row, then its sub-departments, then its
 * admins. The user picks either one admin, which closes the page at once, or several admins, with
 * a confirm button that shows the count. The presenter's `getCommunicateData` reply reaches
 * `handleCommunicateData`, which rebuilds the rows and records how many non-admin rows lead the
 * list. The selection set is shared with the adapter. It is handed down to
 * `CommunicateSubActivity` when a department is opened, and taken back in `onActivityResult`. It
 * is also republished as this page's result. Closing is done through `ClosePrincipalExitEvent` on
 * EventBus, which this activity also listens for.
 */
package com.dravator.yuncai.mvp.ui.work.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.dravator.xinhuasdk.base.activity.HBaseRecyclerViewActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.RecyclerMode;
import com.dravator.yuncai.R;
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
import com.dravator.yuncai.mvp.ui.home.activity.CommunicateSubActivity;
import com.dravator.yuncai.mvp.ui.home.adapter.CommunicateAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

@Route(path = "/work/PrincipalActivity")
public class PrincipalActivity extends HBaseRecyclerViewActivity<CommunicatePresenter> implements CommunicateContract.View {

    /**
     * Label for the enabled confirm button; `%d` takes the selected count, so 3 gives the label
     * ending in "(3)".
     */
    private static final String CONFIRM_NUM = "确定(%d)";
    CommunicateAdapter mAdapter;

    String subTitle;

    /**
     * Stays -1 when the bundle has no "teamLeadId"; it is only forwarded to sub-department pages.
     */
    private long teamLeadId = -1;
    /**
     * Selection set read from the bundle and handed to the adapter; the adapter's set is what
     * later results and events carry.
     */
    private HashSet<MultiItemEntity> selectAdminMap;
    //true：多选模式 false：单选后直接关闭
    private boolean isSelectForTask = false;
    private List<AdminEntity> peopleIdList = new ArrayList<>();
    /**
     * Count of leading non-admin rows (the group header plus the sub-departments), set by
     * `handleCommunicateData`; a header and 3 departments give 4.
     */
    private int depNum = 0;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the component with a module bound to this view, then injects the presenter into
        // this activity.
        DaggerCommunicateComponent
                .builder()
                .appComponent(appComponent)
                .communicateModule(new CommunicateModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        // Kept in a field because selection, counting and row lookup all go through this adapter.
        mAdapter = new CommunicateAdapter(true);
        return mAdapter;
    }

    @Override
    protected void setRecylerMode(RecyclerMode recylerMode) {
        // Ignores the mode passed in and always forces `RecyclerMode.TOP` for this list.
        super.setRecylerMode(RecyclerMode.TOP);
    }

    @Override
    protected boolean initBundle(Bundle data) {
        if (data != null) {
            teamLeadId = data.getLong("teamLeadId", -1);
            isSelectForTask = data.getBoolean("KEY_PRINCIPAL_SELECT_STATE", false);
            // A null or missing entry is replaced below with an empty set, so the adapter gets a
            // set object whenever a bundle arrived.
            selectAdminMap = (HashSet<MultiItemEntity>) data.getSerializable("KEY_PRINCIPAL_SELECT_DATA");
            if (selectAdminMap == null) {
                selectAdminMap = new HashSet<>();
            }
        }
        return super.initBundle(data);
    }

    @Override
    protected void initWidget(Bundle data) {
        super.initWidget(data);

        mTitleBar.setLeftBtn(null, R.drawable.ic_back, v -> {
            finish();
        });

        mTitleBar.setVisibility(View.VISIBLE);
        // The title depends on the mode: multi-select shows the executor-choice title,
        // single-select shows the principal title.
        String title = isSelectForTask ? getString(R.string.choose_execute_people) : getString(R.string.principal_title);
        mTitleBar.setTitle(title);
        mTitleBar.setTitleBarBackgroundColor(getResources().getColor(R.color.white));
        mTitleBar.setTitleColor(getResources().getColor(R.color.black));
        // Confirm posts the adapter's current selection in the exit event and then finishes; any
        // other subscribed page finishes on the same event.
        mTitleBar.setRightBtnOnClickListen(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashSet<MultiItemEntity> selectedMap = mAdapter.getSelectedMap();
                EventBus.getDefault().post(new ClosePrincipalExitEvent(selectedMap));
                finish();
            }
        });

        // The mode and the selection set must reach the adapter before `updateRightBtn` below
        // reads its chosen count.
        mAdapter.setSelect(isSelectForTask);
        mAdapter.setSelectedMap(selectAdminMap);
        mAdapter.setOnSelectListener(new CommunicateAdapter.OnSelectListener() {
            @Override
            public void onSelect(MultiItemEntity item, boolean isSelect) {
                // Tapping the group header row selects or clears every row, then refreshes the
                // confirm count.
                if (item.getItemType() == GroupEntity.GROUP_TITLE_TYPE) {//点击了大组
                    if (mAdapter.getItemCount() - depNum >= 0) {
                        //全选 或 取消全选 该大组下的成员
                        mAdapter.chooseAll(isSelect);
                        updateRightBtn();
                    }
                }
            }
        });

        // Only multi-select mode sets up the confirm button here, disabled when the count is 0 and
        // showing the count otherwise.
        if (isSelectForTask) {
            updateRightBtn();
        }

        //更新传值
        Intent intent = new Intent();
        // Published as the result straight away, so the caller gets code 1000 with the current set
        // even if the user leaves with back.
        selectAdminMap = mAdapter.getSelectedMap();

        intent.putExtra("KEY_PRINCIPAL_SELECT_DATA", selectAdminMap);
        setResult(1000, intent);
    }

    private void initRightBtnUnClickable() {
        mTitleBar.setRightBtnOnlyText(R.string.confirm);
        mTitleBar.setRightBtnTextColor(ContextCompat.getColor(this, R.color.main_btn_unClickable));
        mTitleBar.setRightBtnTextEnabled(false);
    }

    private void initRightBtnClickable(int count) {
        mTitleBar.setRightBtnOnlyText(String.format(CONFIRM_NUM, count));
        mTitleBar.setRightBtnTextColor(ContextCompat.getColor(this, R.color.main_btn_clickable));
        mTitleBar.setRightBtnTextEnabled(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Same request as pull-to-refresh; the reply arrives in `handleCommunicateData`.
        mPresenter.getCommunicateData(0);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        mPresenter.getCommunicateData(0);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MultiItemEntity entity = mAdapter.getItem(position);
        if (entity instanceof CompanyEntity) {
            //大组
            CommunicateSubActivity.PAGE_COUNT = 0;
            CompanyEntity companyEntity = (CompanyEntity) entity;
            Bundle bundle = new Bundle();
            bundle.putLong("teamLeadId", teamLeadId);
            bundle.putLong("depId", companyEntity.getId());
            bundle.putString("companyName", subTitle);
            bundle.putString("title", companyEntity.getTitle());
            bundle.putBoolean("isPrincipal", true);
            bundle.putBoolean("KEY_PRINCIPAL_SELECT_STATE", isSelectForTask);
            // The current selection goes down so the sub page can show and extend it; the updated
            // set comes back under request code 17.
            bundle.putSerializable("KEY_PRINCIPAL_SELECT_DATA", mAdapter.getSelectedMap());
            CommunicateSubActivity.PAGE_COUNT++;
            PageSkip.startActivityForResult(this, "/home/CommunicateSubActivity", bundle, 17);
        } else if (entity instanceof AdminEntity) {
            if (isSelectForTask) {
                // Multi-select toggles this admin and updates the count on the confirm button.
                mAdapter.choose(position, entity);
                updateRightBtn();
            } else {
                // Single-select clears every choice, marks only this admin, and posts it in the
                // exit event; `onExitEvent` then closes this page.
                AdminEntity item = (AdminEntity) mAdapter.getItem(position);
                mAdapter.chooseAll(false);
                mAdapter.choose(position, item);
                if (item != null) {
                    EventBus.getDefault().post(new ClosePrincipalExitEvent(item));
                }
            }
        }
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onExitEvent(ClosePrincipalExitEvent event) {
        // `setResult` with only a code clears the intent set earlier, so the caller gets 1000 with
        // no data; the choice travels in the event.
        setResult(1000);
        finish();
    }

    /**
     * Reused for every response and cleared before it is refilled, so the adapter never shows rows
     * from an older reply.
     */
    List<MultiItemEntity> entities = new ArrayList<>();

    @Override
    public void handleCommunicateData(BaseResult<CommunicateEntity> baseResult) {
        // A reply with null data leaves the current rows and `depNum` as they are.
        CommunicateEntity subInfo = baseResult.getData();
        if (subInfo != null) {
            entities.clear();
            subTitle = subInfo.getTitle();

            GroupEntity groupEntity = new GroupEntity();
            groupEntity.setTitle(subTitle);
            entities.add(groupEntity);
            if (subInfo.getSubDepList() != null && subInfo.getSubDepList().size() > 0) {
                entities.addAll(subInfo.getSubDepList());
            }
            // Taken before the admins are appended: a header and 2 departments give 3, so the
            // admins start at index 3.
            depNum = entities.size();
            mAdapter.setDepNum(depNum);
            if (subInfo.getAdminList() != null && subInfo.getAdminList().size() > 0) {
                entities.addAll(subInfo.getAdminList());
            }
            mAdapter.replaceData(entities);
        }
    }

    /**
     * 刷新右边确定按钮
     */
    private void updateRightBtn() {
        // Only multi-select mode changes the button; in single-select mode it is left as it was.
        int choosedNum = mAdapter.getChoosedNum();
        if (isSelectForTask) {
            if (choosedNum == 0) {
                initRightBtnUnClickable();
            } else {
                initRightBtnClickable(choosedNum);
            }
        }
    }

    @Override
    public void handleBeCallUserCallStatus(UserCallStatusData callStatusData, UserEntity userEntity) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // `isRefresh` tells which spinner to stop: pull-to-refresh or load-more.
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // Null means no divider between rows.
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only replies from the sub-department page opened with request 17 are handled, and only
        // for result code 0 or 1000.
        if (requestCode == 17) {
            if (resultCode == 0 ||
                    resultCode == 1000) {
                // The returned set replaces the adapter's set; a full redraw and a count update
                // make the checks and the button match it.
                selectAdminMap = (HashSet<MultiItemEntity>) data.getExtras().getSerializable("KEY_PRINCIPAL_SELECT_DATA");
                mAdapter.setSelectedMap(selectAdminMap);
                mAdapter.notifyDataSetChanged();
                updateRightBtn();
                //更新传值
                Intent intent = new Intent();
                // The set is republished as this page's own result, so a change made on a deeper
                // page reaches this page's caller.
                selectAdminMap = mAdapter.getSelectedMap();
                intent.putExtra("KEY_PRINCIPAL_SELECT_DATA", selectAdminMap);
                setResult(1000, intent);
            }
        }
    }

    @Override
    public void showNoData(String message) {

    }

    @Override
    public void killMyself() {
    }

    @Override
    public void launchActivity(Intent intent) {
    }
}
