/*
 * Lists the news items that belong to a topic. The repository manager is passed up to BaseModel.
 * getNewsListData obtains ContentService through it and calls getNewsListByTopicId with the
 * NewsInTopicParam, yielding an Observable of a BaseResult holding a list of SimpleNews.
 */
package com.dravator.yuncai.mvp.model.data.work;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.rmtnews.model.entity.SimpleNews;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.dravator.yuncai.mvp.contract.work.NewsInTopicContract;
import com.dravator.yuncai.mvp.model.api.ContentService;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.news.param.NewsInTopicParam;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class NewsInTopicModel extends BaseModel implements NewsInTopicContract.Model {

    private Gson mGson;
    private Application mApplication;

    @Inject
    public NewsInTopicModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * Runs the parent's cleanup, then nulls the Gson and Application fields.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }


    /**
     * The list element type SimpleNews comes from the rmtnews package rather than this module's
     * entity packages.
     */
    @Override
    public Observable<BaseResult<List<SimpleNews>>> getNewsListData(NewsInTopicParam param) {
        return mRepositoryManager.obtainRetrofitService(ContentService.class)
                .getNewsListByTopicId(param);
    }
}
