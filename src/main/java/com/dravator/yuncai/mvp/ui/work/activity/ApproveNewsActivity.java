/*
 * Shows one news item for approval or viewing: a NewsDetailFragment loads its page, while the
 * presenter fetches the list record into handleNewsDetail and the attribute record into
 * handleAttributelData. initBundle reads the id, template and mode flags, initWidget then builds
 * the title bar and fragment, and initData starts both requests. The list record's state picks the
 * bottom buttons, which open the back or re-edit page for a result or sign the item; a title-bar
 * button opens the attribute page. A success from back, re-edit or sign passes 1 to the caller and
 * closes, except that re-edit in approve mode reloads both records.
 */
package com.dravator.yuncai.mvp.ui.work.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.rmtnews.fragment.NewsDetailFragment;
import com.dravator.rmtnews.model.entity.SimpleNews;
import com.dravator.rmtnews.model.entity.base.DBaseResult;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.YUtils;
import com.dravator.yuncai.app.utils.PageSkip;
import com.dravator.yuncai.di.component.work.DaggerApproveNewsComponent;
import com.dravator.yuncai.di.module.work.ApproveNewsModule;
import com.dravator.yuncai.mvp.contract.work.ApproveNewsContract;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.news.NewsAttributeData;
import com.dravator.yuncai.mvp.model.entity.news.NewsDetailData;
import com.dravator.yuncai.mvp.presenter.work.ApproveNewsPresenter;
import com.dravator.yuncai.mvp.ui.widget.dialog.CommonDialog;

/**
 * @Description: 详情
 */
@Route(path = "/work/ApproveNewsActivity")
public class ApproveNewsActivity extends HBaseTitleActivity<ApproveNewsPresenter> implements ApproveNewsContract.View {
    /**
     * Created in initWidget with the news id and template; handleNewsDetail later gives it the
     * link URL to load.
     */
    private NewsDetailFragment detailFragment;

    @BindView(R.id.tvAudit)
    TextView tvAudit;//审核
    @BindView(R.id.tvReEdit)
    TextView tvReEdit;//重新编辑
    @BindView(R.id.tvRefundNews)
    TextView tvRefundNews;//回退或者撤回
    @BindView(R.id.rlBottomMenu)
    RelativeLayout rlBottomContainer;//底部控件容器
    private long newsId;//详情id
    /**
     * Set only by updateBottomState, so it stays 0 until the list record arrives, and until then a
     * back click opens the back page instead of recalling directly.
     */
    private int states;//详情状态
    /**
     * Filled only by handleAttributelData; the attribute, back and re-edit actions all show a
     * toast and stop while it is null.
     */
    private NewsDetailData newsDetailData;//属性信息
    /**
     * Filled only by a successful handleNewsDetail; re-edit needs it for the display mode.
     */
    private SimpleNews listNewsDetailData;//列表信息
    private String template;//详情样式
    private boolean isHideBottom = false;//是否隐藏底部详情
    private boolean isApprove = false;//是否为审阅
    /**
     * Taken from the size of the attribute image list and passed to the attribute page.
     */
    private int pictureNum = 0;//图片数量

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // The component fills mPresenter, which initData, the click handlers and onActivityResult
        // call; the module receives this activity as the contract's view.
        DaggerApproveNewsComponent.builder()
                .appComponent(appComponent)
                .approveNewsModule(new ApproveNewsModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // A null bundle keeps the field defaults: id 0, a null template and both flags false.
        if (bundle != null) {
            newsId = bundle.getLong("KEY_NEWS_ID", 0);
            template = bundle.getString("KEY_NEWS_TEMPLATE");
            isApprove = bundle.getBoolean("KEY_NEWS_IS_APPROVE", false);
            isHideBottom = bundle.getBoolean("KEY_NEWS_IS_HIDE_BOTTOM", false);
        }
        return super.initBundle(bundle);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_approve_news;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        initTitleBar();
        // The fragment starts without a page URL; handleNewsDetail supplies one once the list
        // record loads.
        detailFragment = (NewsDetailFragment) NewsDetailFragment.newInstance(newsId, "", template);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fWapDetail, detailFragment)
                .commit();
    }

    private void initTitleBar() {
        // Approve mode gets the approval title, any other entry the plain detail title.
        int titleRes = isApprove ? R.string.approve_news : R.string.news_detail;
        mTitleBar.setTitle(titleRes);
        mTitleBar.setTitleBarBackgroundColor(Color.WHITE);
        mTitleBar.setTitleColor(Color.BLACK);
        mTitleBar.setLeftBtn(null, R.drawable.ic_back, view -> finish());
        mTitleBar.setRightBtnTextColor(getResources().getColor(R.color.main_btn_clickable));
        // Opens the attribute page read-only with request code 14, with the id it reloads the
        // attributes by. onActivityResult has no case for 14, so that page's result is not acted on.
        mTitleBar.setRightBtn("查看属性", 0, view -> {
            // Without loaded attributes there is nothing to show, so a toast replaces the page
            // launch.
            if (newsDetailData == null || newsDetailData.getAttributeData() == null) {
                HToast.showShort("详情数据异常");
                return;
            }
            NewsAttributeData attributeData = newsDetailData.getAttributeData() == null ? new NewsAttributeData() : newsDetailData.getAttributeData();
            Bundle bundle = new Bundle();
            bundle.putParcelable("KEY_NEWS_ATTRIBUTE", attributeData);
            bundle.putBoolean("KEY_NEWS_ATTRIBUTE_IS_WATCH", true);
            bundle.putLong("KEY_NEWS_ID", newsId);
            bundle.putInt("KEY_NEWS_ATTRIBUTE_PICTURE_NUM", pictureNum);
            PageSkip.startActivityForResult(this, "/work/NewsPropertyActivity", bundle, 14);
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Both requests start together, and their results arrive through handleNewsDetail and
        // handleAttributelData in whatever order the presenter reports them.
        mPresenter.getNewsDetail(newsId, template);
        mPresenter.getAttributelData(newsId);
    }

    @OnClick({R.id.tvAudit, R.id.tvReEdit, R.id.tvRefundNews})
    public void onBtnClick(View view) {
        switch (view.getId()) {
            case R.id.tvRefundNews://回退
                if (newsDetailData == null || newsDetailData.getAttributeData() == null) {
                    HToast.showShort("详情数据异常");
                    return;
                }
                long id = newsDetailData.getId();
                long modliarId = newsDetailData.getAttributeData().getModliarId();
                // Only a non-approve view of a state-4 item recalls directly through the presenter
                // with type 2. For example, isApprove false and states 4 posts the recall here,
                // while isApprove true with states 4 opens the back page with state 16 under
                // request code 15, whose result onActivityResult handles.
                if (!isApprove && states == 4) {
                    mPresenter.postBackNews(id, modliarId, 2);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putLong("mainId", id);//回退使用
                    bundle.putLong("modilarId", modliarId);//回退使用
                    bundle.putInt("states", 16);
                    PageSkip.startActivityForResult(this, "/work/NewsPostBackActivity", bundle, 15);
                }
                break;
            case R.id.tvReEdit://重新编辑
                // Re-edit needs both records: the list record for the display mode and the detail
                // record that the edit page receives.
                if (newsDetailData == null || listNewsDetailData == null) {
                    HToast.showShort("详情数据异常");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("KEY_NEWS_IS_EDIT_AGAIN", true);
                bundle.putString("KEY_NEWS_MODE", listNewsDetailData.getDisplayMode());
                bundle.putParcelable("KEY_NEWS_DETAIL", newsDetailData);
                bundle.putBoolean("KEY_NEWS_IS_APPROVE", isApprove);
                PageSkip.startActivityForResult(this, "/work/NewsEditActivity", bundle, 16);
                break;
            case R.id.tvAudit://发布
                // Confirm signs the item with status 8 through the presenter, while cancel only
                // dismisses the dialog.
                dialog = new CommonDialog.Builder(this)
                        .setTitle("")
                        .setContent("确认签发该稿件吗？")
                        .setTxtCancel("取消")
                        .setTxtConfirm("确认")
                        .setOnDialogClickListener(new CommonDialog.OnDialogClickListener() {
                            @Override
                            public void onCancelClick() {
                                dialog.dismiss();
                            }

                            @Override
                            public void onConfirmClick() {
                                mPresenter.signNews(newsId, 8);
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

    /**
     * Kept as a field so the listener built along with the dialog can dismiss it.
     */
    CommonDialog dialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 1 counts as success; any other result, or any other request code, leaves
        // the page as it is.
        switch (requestCode) {
            case 15://回退
                if (resultCode == 1) {//成功
                    setResult(1);
                    finish();
                }
                break;
            case 16://重新编辑
                if (resultCode == 1) {//成功
                    // In approve mode the page stays open and reloads both records to show the
                    // edit; otherwise the caller gets 1 and this page closes.
                    if (isApprove) {
                        if (mPresenter != null) {
                            mPresenter.getNewsDetail(newsId, template);
                            mPresenter.getAttributelData(newsId);
                        }
                    } else {
                        setResult(1);
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    public void handleAttributelData(NewsDetailData newsDetailData) {
        // A null result keeps whatever attribute data was loaded before.
        if (newsDetailData != null) {
            this.newsDetailData = newsDetailData;
            if (this.newsDetailData.getAttributeData() != null) {
                NewsAttributeData attributeData = this.newsDetailData.getAttributeData();
                pictureNum = attributeData.getImgUrls().size();
                if (attributeData.getRelationTask() != null) {//任务id赋值
                    // Copies the related task and topic ids into the attribute's own id fields, so
                    // they travel with newsDetailData when it is handed to the re-edit page.
                    attributeData.setWorkTaskId(attributeData.getRelationTask().getId());
                }
                if (attributeData.getRelationTopic() != null) {//专题id赋值
                    attributeData.setSelectIdTopicId(attributeData.getRelationTopic().getId());
                }
                this.newsDetailData.setAttributeData(attributeData);
            }
        }
    }

    @Override
    public void handleNewsDetail(DBaseResult<SimpleNews> data) {
        // The sign button is re-enabled on every response, whether or not the request succeeded.
        tvAudit.setEnabled(true);
        if (data != null && data.isSuccess() && data.getData() != null) {
            listNewsDetailData = data.getData();
            // A failed or empty result changes neither the stored state, the bottom menu nor the
            // loaded page.
            updateBottomState(listNewsDetailData.getStates(), listNewsDetailData.getCreateUser() == YUtils.getUserId());
            String linkUrl = listNewsDetailData.getLinkUrl();
            detailFragment.loadNetUrl(linkUrl);
        }
    }

    /**
     * Stores the state even when the bottom menu is hidden, because the back branch of onBtnClick
     * reads it. State 8 shows back, 16 shows only re-edit, 4 shows back, re-edit and sign in
     * approve mode, otherwise recall. Any other state hides the whole menu. Re-edit and sign
     * visibility set by one call carries into the next, since those buttons are never hidden.
     */
    private void updateBottomState(int states, boolean input) {
        this.states = states;
        if (isHideBottom) {
            return;
        }
        switch (states) {
            case 8:
                rlBottomContainer.setVisibility(View.VISIBLE);
                tvRefundNews.setVisibility(View.VISIBLE);
                tvRefundNews.setText(R.string.news_refund);
                break;
            case 16:
                rlBottomContainer.setVisibility(View.VISIBLE);
                tvReEdit.setVisibility(View.VISIBLE);
                tvRefundNews.setVisibility(View.GONE);
                break;
            case 4:
                rlBottomContainer.setVisibility(View.VISIBLE);
                tvRefundNews.setVisibility(View.VISIBLE);
                if (isApprove) {
                    tvRefundNews.setText(R.string.news_refund);
                    tvReEdit.setVisibility(View.VISIBLE);
                    tvAudit.setVisibility(View.VISIBLE);
                } else {
                    tvRefundNews.setText(R.string.news_recall);
                }
                break;
            default:
                rlBottomContainer.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void handleAuditResult(BaseResult data, int states) {
        // Only a successful result passes 1 to the caller and closes the page; a failure leaves it
        // open after the message.
        showMessage(data.getMessage());
        if (data.isSuccess()) {
            setResult(1);
            finish();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // A null message shows the network error string instead.
        HToast.showShort(message == null ? getString(R.string.net_error) : message);
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showNoData(String message) {

    }
}
