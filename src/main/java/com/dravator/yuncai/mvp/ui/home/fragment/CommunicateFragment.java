/*
 * Shows the contacts directory as a list built from the presenter's reply: a header row, the
 * sub-departments, then the admins. The presenter is injected in setupFragmentComponent,
 * initWidget asks for the data, and handleCommunicateData rebuilds the shared entities list and
 * passes it to the adapter. Tapping a department opens its sub-page, while tapping an admin asks
 * the presenter for that person's call status. handleBeCallUserCallStatus then opens a video call
 * or shows a toast, depending on the status. The toolbar fades in as the app bar collapses.
 */
package com.dravator.yuncai.mvp.ui.home.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dravator.xinhuasdk.base.fragment.HBaseRecyclerViewFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.RecyclerMode;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.Preconditions;
import com.dravator.xinhuasdk.utils.UiUtils;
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
import com.dravator.yuncai.mvp.presenter.home.CommunicatePresenter;
import com.dravator.yuncai.mvp.ui.home.activity.CommunicateSubActivity;
import com.dravator.yuncai.mvp.ui.home.adapter.CommunicateAdapter;
import com.dravator.yuncai.mvp.ui.user.activity.VideoCallActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 功能：通讯录
 */

public class CommunicateFragment extends HBaseRecyclerViewFragment<CommunicatePresenter> implements CommunicateContract.View {


    /**
     * Bound by CommunicateFragment_ViewBinding and cleared on unbind.
     */
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title_big)
    TextView mTitleBig;
    @BindView(R.id.title_small)
    TextView mTitleSmall;

    /**
     * Title of the last successful reply; sent as companyName when a department page opens.
     */
    private String subTitle;

    public static CommunicateFragment newInstance() {
        CommunicateFragment fragment = new CommunicateFragment();
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerCommunicateComponent
                .builder()
                .appComponent(appComponent)
                .communicateModule(new CommunicateModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        // Adapter for the mixed header, department and admin rows; handleCommunicateData and
        // initData cast mAdapter back to this type.
        return new CommunicateAdapter(false);
    }

    @Override
    protected void setRecylerMode(RecyclerMode mode) {
        // Ignores the requested mode and always passes NONE to the base class.
        super.setRecylerMode(RecyclerMode.NONE);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // No divider decoration is supplied for this list.
        return null;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_communicate;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            int total = 0;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Skips updates while the base class's mRecyclerView is still null.
                if (mRecyclerView == null) {
                    return;
                }
                if (total == 0)
                    total = appBarLayout.getTotalScrollRange();
                // Same fade as the clue screen; total 240 and offset -60 give alpha 0.25 and a
                // background alpha of 63.
                float alpha = Math.abs(verticalOffset * 1.0f) / total;
                mToolbar.setAlpha(alpha);
                mToolbar.setBackgroundColor(Color.argb((int) (alpha * 255), 255, 255, 255));
            }
        });
        // Tapping the small title sends the same request as the initial load, so the directory
        // reloads.
        findViewById(R.id.title_small).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getCommunicateData(0);
            }
        });
        // Initial request; the reply arrives in handleCommunicateData.
        mPresenter.getCommunicateData(0);
    }

    /**
     * Gives the adapter an empty selection set after the base setup runs.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        ((CommunicateAdapter) mAdapter).setSelectedMap(new HashSet<>());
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
        // A null message falls back to the network-error string.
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
     * Number of rows before the first admin: the header plus the sub-departments, or 0 when the
     * reply has none.
     */
    private int depNum = 0;

    @Override
    public void handleCommunicateData(BaseResult<CommunicateEntity> result) {
        // A failed result or null data leaves the current list unchanged.
        if (result.isSuccess()) {
            CommunicateEntity communicateEntity = result.getData();
            if (communicateEntity != null) {
                subTitle = communicateEntity.getTitle();
                // The same list object is reused, so it is cleared first to keep a reload from
                // adding to the old rows.
                entities.clear();
                // The header row is added only when a sub-department list exists.
                if (communicateEntity.getSubDepList() != null) {
                    GroupEntity groupEntity = new GroupEntity();
                    groupEntity.setTitle(communicateEntity.getTitle());
                    entities.add(groupEntity);
                    entities.addAll(communicateEntity.getSubDepList());
                }
                // Read before the admins are added, so it marks where the admin rows begin; 3
                // sub-departments give 4 (header plus 3).
                depNum = entities.size();
                ((CommunicateAdapter) mAdapter).setDepNum(depNum);
                if (communicateEntity.getAdminList() != null) {
                    entities.addAll(communicateEntity.getAdminList());
                }
                mAdapter.replaceData(entities);
            }
        }
    }

    /**
     * Adapter rows, rebuilt in place on each successful reply.
     */
    List<MultiItemEntity> entities = new ArrayList<>();


    /**
     * Time of the last accepted click in ms; the starting 0 lets the first click through.
     */
    protected long lastClick = 0L;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The base handler runs before the debounce check, so it sees every click.
        super.onItemClick(adapter, view, position);
        // 添加防重复点击
        if (System.currentTimeMillis() - lastClick <= 800) {
            return;
        }
        // Only accepted clicks move this mark: after one at 1000 ms, a click at 1700 ms is dropped
        // and one at 1900 ms goes through.
        lastClick = System.currentTimeMillis();

        MultiItemEntity item = (MultiItemEntity) mAdapter.getItem(position);
        if (item instanceof CompanyEntity) {
            // The static page counter is reset and then raised, so it is 1 each time a department
            // opens from this list.
            CommunicateSubActivity.PAGE_COUNT = 0;
            CompanyEntity company = (CompanyEntity) item;
            Bundle bundle = new Bundle();
            // A department with a null id is sent as 0.
            bundle.putLong("depId", company.getId() != null ? company.getId() : 0);
            bundle.putString("companyName", subTitle);
            bundle.putString("title", company.getTitle());
            CommunicateSubActivity.PAGE_COUNT++;
            PageSkip.startActivity(mContext, "/home/CommunicateSubActivity", bundle);
        } else if (item instanceof AdminEntity) {
            AdminEntity adminEntity = (AdminEntity) item;
            // Nothing happens while the stored user id is 0.
            if (YUtils.getUserId() != 0) {
                //如果是打给自己
                if (adminEntity.getId() == YUtils.getUserId()) {
                    HToast.showShort(getString(R.string.no_support_to_self));
                    return;
                }
                //查询对方通话状态
                UserEntity user = new UserEntity();
                // The user built here goes to the presenter along with the id;
                // handleBeCallUserCallStatus receives a user to open the call page with.
                user.setId(adminEntity.getId());
                user.setAvatar(adminEntity.getAvatar());
                user.setName(adminEntity.getAdminName());
                user.setWorkAddress(adminEntity.getWorkAddress());
                mPresenter.getUserCallStatus(adminEntity.getId(), user);
            }
        }
    }

    @Override
    public void handleBeCallUserCallStatus(UserCallStatusData callStatus, UserEntity user) {
        if (callStatus != null && !TextUtils.isEmpty(callStatus.getStatus())) {
            // The status arrives as text and is parsed as a number before it is compared.
            long status = Long.parseLong(callStatus.getStatus());
            if (status == 3) {//可呼叫，进入视频通话
                if (user != null) {
                    VideoCallActivity.openDoCallVideoPage(mContext, user);
                }
            } else if (status == 4) {
                HToast.showShort("对方处于app离线中，请稍后再试！");
            } else if (status == 1 || status == 2) {
                HToast.showShort("对方处于通话占线中，请稍后再试！");
            }
        } else {
            // A null reply or an empty status shows the abnormal-status message.
            HToast.showShort("对方状态异常，请稍后再试！");
        }
    }

    /**
     * Left empty, so a no-data reply changes nothing on screen.
     */
    @Override
    public void showNoData(String msg) {
    }
}
