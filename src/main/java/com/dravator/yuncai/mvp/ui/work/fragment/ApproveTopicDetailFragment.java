/*
 * Shows the details of one topic taken for approval. newInstance stores the topic ID, initBundle
 * reads it back, and initWidget asks the presenter for the detail. The answer arrives in
 * handleTopicDetail, which posts the topic's states on the EventBus and fills in the title, lead,
 * description, joined clue titles, progress and task history. Tapping the clue row opens the first
 * clue's link. onClueClick reads the detailEntity kept by handleTopicDetail, so it has nothing to
 * open until a successful load.
 */
package com.dravator.yuncai.mvp.ui.work.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravator.rmtnews.activity.WapDetailActivity;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.yuncai.R;
import com.dravator.yuncai.di.component.work.DaggerTopicDetailComponent;
import com.dravator.yuncai.di.module.work.TopicDetailModule;
import com.dravator.yuncai.event.ApproveTopicDataEvent;
import com.dravator.yuncai.mvp.contract.work.TopicDetailContract;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.clue.ClueEntity;
import com.dravator.yuncai.mvp.model.entity.news.RelateClueData;
import com.dravator.yuncai.mvp.model.entity.work.TopicDetailEntity;
import com.dravator.yuncai.mvp.presenter.work.TopicDetailPresenter;
import com.dravator.yuncai.mvp.ui.widget.TaskHistoryListView;

import org.simple.eventbus.EventBus;

public class ApproveTopicDetailFragment extends HBaseFragment<TopicDetailPresenter> implements TopicDetailContract.View {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.tvClue)
    TextView tvClue;
    @BindView(R.id.tvTeamLead)
    TextView tvTeamLead;
    @BindView(R.id.tvProcess)
    TextView tvProcess;
    @BindView(R.id.llTaskListContainer)
    LinearLayout llTaskListContainer;
    @BindView(R.id.taskList)
    TaskHistoryListView taskList;
    @BindView(R.id.rlClue)
    RelativeLayout rlRelateClueContainer;
    @BindView(R.id.rlPrincipal)
    RelativeLayout rlPrincipalContainer;

    /**
     * Stays 0 when the bundle is null or has no KEY_TOPIC_ID.
     */
    private long topicId = 0;
    /**
     * Kept from the last successful load so that onClueClick can reach the clue list.
     */
    private TopicDetailEntity detailEntity;

    public static ApproveTopicDetailFragment newInstance(long topicId) {
        ApproveTopicDetailFragment fragment = new ApproveTopicDetailFragment();
        Bundle args = new Bundle();
        args.putLong("KEY_TOPIC_ID", topicId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_approve_topic;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerTopicDetailComponent
                .builder().appComponent(appComponent)
                .topicDetailModule(new TopicDetailModule(this))
                .build().inject(this);
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            topicId = bundle.getLong("KEY_TOPIC_ID", 0);
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Depends on topicId having already been read by initBundle; the reply comes to
        // handleTopicDetail.
        mPresenter.getTopicDetail(topicId, 2);
    }


    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showNoData(String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void handleTopicDetail(BaseResult<TopicDetailEntity> result) {
        // A failed result or null data leaves the views and detailEntity unchanged.
        if (result.isSuccess() && result.getData() != null) {
            detailEntity = result.getData();
            // Other components receive the topic's states through this event before the views are
            // filled.
            EventBus.getDefault().post(new ApproveTopicDataEvent(detailEntity.getStates()));
            tvTitle.setText(detailEntity.getTitle());
            // The principal row is made visible only when a director with a non-empty name exists;
            // otherwise its visibility is left as the layout set it.
            if (detailEntity.getDirector() != null && !TextUtils.isEmpty(detailEntity.getDirector().getName())) {
                rlPrincipalContainer.setVisibility(View.VISIBLE);
                tvTeamLead.setText(detailEntity.getDirector().getName());
            }
            tvDesc.setText(detailEntity.getRemark());
            if (detailEntity.getRelationClues() != null && !detailEntity.getRelationClues().isEmpty()) {
                // Titles are joined with ";" and no separator before the first, so titles A, B and
                // C give "A;B;C".
                String clues = "";
                for (int i = 0; i < detailEntity.getRelationClues().size(); i++) {
                    RelateClueData clueData = detailEntity.getRelationClues().get(i);
                    if (i == 0) {
                        clues += clueData.getClueTitle();
                    } else {
                        clues += ";" + clueData.getClueTitle();
                    }
                }
                // The clue row is shown only when the joined text is non-empty.
                if (!TextUtils.isEmpty(clues)) {
                    rlRelateClueContainer.setVisibility(View.VISIBLE);
                    tvClue.setText(clues);
                }
            }
            // The rate is scaled to a percentage and truncated, so 0.456 gives 45 and not 46.
            int progress = (int) (detailEntity.getCompletionRate() * 100);
            String strProgress = String.format(getResources().getString(R.string.topic_detail_process), progress);
            tvProcess.setText(strProgress);
            // The task history block is shown with its data when there are logs, and is hidden
            // otherwise.
            if (detailEntity != null && detailEntity.getSelectedTopicLogs() != null && !detailEntity.getSelectedTopicLogs().isEmpty()) {
                llTaskListContainer.setVisibility(View.VISIBLE);
                taskList.setData(detailEntity.getSelectedTopicLogs());
            } else {
                llTaskListContainer.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.rlClue})
    public void onClueClick(View view) {
        // Only the first related clue is opened, even when several are listed in the row.
        RelateClueData clueData = null;
        if (detailEntity != null && detailEntity.getRelationClues() != null && detailEntity.getRelationClues().size() > 0) {
            clueData = detailEntity.getRelationClues().get(0);
        }
        if (clueData != null && !TextUtils.isEmpty(clueData.getClueUrl())) {
            // The first clue's title and URL, with ID 0, are passed to the web detail screen.
            WapDetailActivity.openWapLink(mContext, ClueEntity.getSimpleNews(0, clueData.getClueTitle(), clueData.getClueUrl()));
        } else {
            HToast.showShort(R.string.tips_clue_url_empty);
        }
    }
}
