/*
 * Shows the signed-in user's profile and two counts, with pull-to-refresh to reload the counts and
 * a set of rows that open settings or feedback screens. The profile text is read once from
 * YUtils.getUserEntity during widget setup. The counts come from MinePresenter.getNums and arrive
 * in handleMineNums. setupFragmentComponent must inject the presenter before initWidget or
 * onRefresh call it, and hideLoading is where the refresh indicator is closed.
 */
package com.dravator.yuncai.mvp.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.Preconditions;
import com.dravator.xinhuasdk.utils.UiUtils;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.YUtils;
import com.dravator.yuncai.app.utils.PageSkip;
import com.dravator.yuncai.di.component.home.DaggerMineComponent;
import com.dravator.yuncai.di.module.home.MineModule;
import com.dravator.yuncai.mvp.contract.home.MineContract;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.home.MineEntity;
import com.dravator.yuncai.mvp.model.entity.user.UserEntity;
import com.dravator.yuncai.mvp.presenter.home.MinePresenter;
import com.dravator.yuncai.mvp.ui.tools.LogoUtil;

public class MineFragment extends HBaseFragment<MinePresenter> implements MineContract.View, OnRefreshListener {
    @BindView(R.id.ivHeaderImg)
    ImageView ivHeaderImg;
    @BindView(R.id.tvMineName)
    TextView tvMineName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvCompany)
    TextView tvCompany;
    @BindView(R.id.tvGroup)
    TextView tvGroup;

    @BindView(R.id.tvPagesNum)
    TextView tvPagesNum;
    @BindView(R.id.tvResultNum)
    TextView tvResultNum;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.tvNullLogo)
    TextView tvNullLogo;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerMineComponent.builder()
                .appComponent(appComponent)
                .mineModule(new MineModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mRefreshLayout.setEnableRefresh(true);
        // Only pull-down refresh is enabled, with no load-more. Registering this fragment as the
        // listener routes the pull to onRefresh.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);
        UserEntity userEntity = YUtils.getUserEntity();
        // With no stored user, the profile views keep whatever the layout gives them.
        if (userEntity != null) {
            tvMineName.setText(userEntity.getName());
            tvPhone.setText(userEntity.getAdmMobile());
            tvCompany.setText(userEntity.getWorkAddress());
            tvGroup.setText(userEntity.getWorkPost());
            // Both the text view and the image view go to LogoUtil, with the header shape as
            // placeholder. LogoUtil decides which of the two shows the avatar.
            LogoUtil.setLogo(mContext,userEntity.getAvatar(), userEntity.getName(),tvNullLogo,ivHeaderImg,R.drawable.shape_mine_header_placeholder);
        }
        // The counts are requested each time widgets are set up, not in initData.
        mPresenter.getNums();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

    }

    @Override
    public void hideLoading() {
        // Ends the pull-to-refresh animation. This is the only place in this fragment that
        // finishes a refresh started by onRefresh.
        mRefreshLayout.finishRefresh();
    }

    @OnClick({R.id.rlSetting, R.id.rlAbout, R.id.rlFeedBack, R.id.rlMineStory, R.id.rlMineComplete})
    public void login(View view) {
        // All five rows bound in the view binding land here. Settings and feedback open through
        // PageSkip by route string.
        switch (view.getId()) {
            case R.id.rlSetting:
                PageSkip.startActivity(mContext, "/user/settingActivity");
                break;
            case R.id.rlAbout:
                break;
            case R.id.rlFeedBack:
                PageSkip.startActivity(mContext, "/user/feedbackActivity");
                break;
            case R.id.rlMineStory:
                break;
            case R.id.rlMineComplete:
                break;
        }

    }

    @Override
    public void showMessage(@NonNull String message) {
        // @NonNull is not enforced at runtime, so null still falls back to the net_error string.
        message = message == null ? getString(R.string.net_error) : message;
        HToast.showShort(message);

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void handleMineNums(BaseResult<MineEntity> baseResult) {
        // The counts change only when the call succeeded and carried data; otherwise the previous
        // text stays on screen.
        if(baseResult.isSuccess()&&baseResult.getData()!=null){
            MineEntity mineEntity=baseResult.getData();
            tvPagesNum.setText(mineEntity.getMyContentNum());
            tvResultNum.setText(mineEntity.getProductContentNum());
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh reloads only the counts; the profile text set in initWidget is not reread.
        mPresenter.getNums();
    }

    @Override
    public void showNoData(String content) {

    }
}
