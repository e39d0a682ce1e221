/*
 * Shows one topic's detail. It reads the topic id and ownership flag from its arguments and asks
 * the injected presenter for the detail when its widgets are set up. When handleTopicDetail
 * receives the result, it fills the title, director, remark, related clues, completion percentage
 * and log list. A ReloadTopicDetailInfo event repeats the same request, and each successful result
 * is posted again on EventBus as the TopicDetailEntity itself. Tapping the related-clue row opens
 * the first related clue's link in WapDetailActivity.
 */
package com.dravator.yuncai.mvp.ui.work.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.dravator.yuncai.event.ReloadTopicDetailInfo;
import com.dravator.yuncai.mvp.contract.work.TopicDetailContract;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.clue.ClueEntity;
import com.dravator.yuncai.mvp.model.entity.news.RelateClueData;
import com.dravator.yuncai.mvp.model.entity.work.TopicDetailEntity;
import com.dravator.yuncai.mvp.presenter.work.TopicDetailPresenter;
import com.dravator.yuncai.mvp.ui.tools.LogoUtil;
import com.dravator.yuncai.mvp.ui.widget.TaskHistoryListView;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class TopicDetailFragment extends HBaseFragment<TopicDetailPresenter> implements TopicDetailContract.View, View.OnClickListener {
    /**
     * These view fields are assigned by TopicDetailFragment_ViewBinding from fragment_topic_detail
     * and set back to null when it unbinds.
     */
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.tvClue)
    TextView tvClue;
    @BindView(R.id.tvProcess)
    TextView tvProcess; //任务进度
    @BindView(R.id.tvHeaderImg)
    TextView tvHeaderImg;
    @BindView(R.id.ivHeaderImg)
    ImageView ivHeaderImg;
    @BindView(R.id.taskList)
    TaskHistoryListView taskList;
    @BindView(R.id.ll_taskList_container)
    LinearLayout llTaskListContainer;
    @BindView(R.id.rl_relate_clue_container)
    RelativeLayout rlRelateClueContainer;

    /**
     * Holds the last successful detail. onClick reads its clue list, so a tap before any result
     * arrives only shows the empty-URL tip.
     */
    private TopicDetailEntity detailEntity;
    /**
     * These defaults stay when the arguments lack a value, and both are passed unchanged to every
     * getTopicDetail call.
     */
    private long topicId = 0;
    private int isMine = 2;


    /**
     * Stores the arguments under the keys initBundle reads back. TopicListFragment builds its
     * bundle for the detail page with the same two keys.
     */
    public static Fragment newInstance(long id, int isMyselfTopic) {
        TopicDetailFragment fragment = new TopicDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("KEY_TOPIC_ID", id);
        bundle.putInt("KEY_TOPIC_IS_MINE", isMyselfTopic);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_topic_detail;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the injection graph with this fragment as the view of TopicDetailModule.
        // Injection fills mPresenter, which initWidget and onEvent both call.
        DaggerTopicDetailComponent
                .builder()
                .appComponent(appComponent)
                .topicDetailModule(new TopicDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            topicId = bundle.getLong("KEY_TOPIC_ID", 0);
            isMine = bundle.getInt("KEY_TOPIC_IS_MINE", 2);
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Sends the id and flag taken from the arguments. If no arguments were given, the request
        // goes out with 0 and 2.
        mPresenter.getTopicDetail(topicId, isMine);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showNoData(String msg) {

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showLoading() {

    }

    /**
     * 处理返回的选题信息
     */
    @Override
    public void handleTopicDetail(BaseResult<TopicDetailEntity> baseResult) {
        // A failed or empty result leaves every view as it was and shows no message.
        if (baseResult.isSuccess() && baseResult.getData() != null) {
            detailEntity = baseResult.getData();
            tvTitle.setText(detailEntity.getTitle());
            // Without a director, both the name line and the avatar are left unset.
            if (detailEntity.getDirector() != null) {
                tvUserName.setText("负责人：" + detailEntity.getDirector().getName());
                LogoUtil.setLogo(mContext, detailEntity.getDirector().getAvatar(), detailEntity.getDirector().getName(), tvHeaderImg, ivHeaderImg);
            }
            tvDesc.setText(detailEntity.getRemark());

            // Joins the clue titles with ';' in list order, so "A", "B", "C" gives "A;B;C". The
            // row is shown only when the joined text is not empty.
            if (detailEntity.getRelationClues() != null && !detailEntity.getRelationClues().isEmpty()) {
                String clues = "";
                for (int i = 0; i < detailEntity.getRelationClues().size(); i++) {
                    RelateClueData clueData = detailEntity.getRelationClues().get(i);
                    if (i == 0) {
                        clues += clueData.getClueTitle();
                    } else {
                        clues += (";" + clueData.getClueTitle());
                    }

                }
                if (!TextUtils.isEmpty(clues)) {
                    rlRelateClueContainer.setVisibility(View.VISIBLE);
                    tvClue.setText(clues);
                }
            }

            // Scales the rate and truncates it toward zero, so 0.756 becomes 75, which is then
            // formatted into the topic_detail_process string.
            int process = (int) (detailEntity.getCompletionRate() * 100);
            String topicDetailProcess = String.format(getResources().getString(R.string.topic_detail_process), process);
            tvProcess.setText(topicDetailProcess);
            // Hides the log list when there are no logs, so a reload whose result has no logs also
            // hides a list shown earlier.
            if (detailEntity != null && detailEntity.getSelectedTopicLogs() != null && !detailEntity.getSelectedTopicLogs().isEmpty()) {
                llTaskListContainer.setVisibility(View.VISIBLE);
                taskList.setData(detailEntity.getSelectedTopicLogs());
            } else {
                llTaskListContainer.setVisibility(View.GONE);
            }
            // Subscribers of TopicDetailEntity receive the same object the views were filled from.
            EventBus.getDefault().post(detailEntity);
        }


    }


    /**
     * Runs on the main thread and repeats the first request with the same id and flag.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onEvent(ReloadTopicDetailInfo eventData) {
        mPresenter.getTopicDetail(topicId, isMine);
    }

    @OnClick({R.id.rl_relate_clue_container})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //点击跳转到相关线索的详情
            case R.id.rl_relate_clue_container:
                // Only the first related clue is opened, even when several titles are joined in
                // tvClue.
                RelateClueData relateClueData = null;
                if (detailEntity != null && detailEntity.getRelationClues() != null && detailEntity.getRelationClues().size() > 0) {
                    relateClueData = detailEntity.getRelationClues().get(0);
                }
                if (relateClueData == null || TextUtils.isEmpty(relateClueData.getClueUrl())) {
                    HToast.showShort(R.string.tips_clue_url_empty);
                    return;
                }
                // Wraps the clue as a simple news item with id 0, using its title and URL.
                WapDetailActivity.openWapLink(mContext, ClueEntity.getSimpleNews(0, relateClueData.getClueTitle(), relateClueData.getClueUrl()));
                break;
        }
    }
}
