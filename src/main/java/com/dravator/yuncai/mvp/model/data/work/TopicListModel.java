/*
 * Backs the topic list contract with three server calls. Each call looks up WorkService through
 * the inherited repository manager and returns the resulting Observable unchanged. Nothing is
 * cached, mapped or checked here, so the caller handles paging and result status. The injected
 * Gson and Application are never read by these methods and are nulled in onDestroy after the base
 * teardown.
 */
package com.dravator.yuncai.mvp.model.data.work;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.dravator.yuncai.mvp.contract.work.TopicListContract;
import com.dravator.yuncai.mvp.model.api.WorkService;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.work.TopicListData;
import com.dravator.yuncai.mvp.model.entity.work.TopicListNumEntity;
import com.dravator.yuncai.mvp.model.entity.work.param.ReceiveTopicParams;
import com.dravator.yuncai.mvp.model.entity.work.param.SubWorkListParam;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

/**
 * 选题列表
 */
@FragmentScope
public class TopicListModel extends BaseModel implements TopicListContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public TopicListModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    /**
     * Uses the page-number endpoint and yields a single TopicListNumEntity rather than a list.
     */
    @Override
    public Observable<BaseResult<TopicListNumEntity>> getTopicList(SubWorkListParam subWorkListParam) {
        return mRepositoryManager.obtainRetrofitService(WorkService.class).getWorkSelectedTopicByPageNo(subWorkListParam);
    }

    /**
     * Takes the same SubWorkListParam type but calls the team-lead endpoint, and it yields a plain
     * list of TopicListData.
     */
    @Override
    public Observable<BaseResult<List<TopicListData>>> getRelevanceTopicList(SubWorkListParam subWorkListParam) {
        return mRepositoryManager.obtainRetrofitService(WorkService.class).getWorkSelectedTopicByTeamLead(subWorkListParam);
    }

    /**
     * The BaseResult here has no type argument, so the caller can only rely on its status and
     * message, not on a typed payload.
     */
    @Override
    public Observable<BaseResult> receiveTopic(ReceiveTopicParams receiveTopicParams) {
        return mRepositoryManager.obtainRetrofitService(WorkService.class).receiveTopic(receiveTopicParams);
    }
}
