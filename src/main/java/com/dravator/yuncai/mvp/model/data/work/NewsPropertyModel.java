/*
 * Loads the details of a single news item. The repository manager goes to BaseModel. getNewsDetail
 * fetches ContentService through it and calls getContentDetailById with the NewsDetailParam,
 * returning an Observable of a BaseResult wrapping NewsDetailData.
 */
package com.dravator.yuncai.mvp.model.data.work;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.dravator.yuncai.mvp.contract.work.NewsPropertyContract;
import com.dravator.yuncai.mvp.model.api.ContentService;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.news.NewsDetailData;
import com.dravator.yuncai.mvp.model.entity.news.param.NewsDetailParam;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class NewsPropertyModel extends BaseModel implements NewsPropertyContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public NewsPropertyModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * Parent cleanup runs before the Gson and Application fields are set to null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }


    /**
     * The service is obtained anew from the repository manager on each call, and the param is
     * forwarded without change.
     */
    @Override
    public Observable<BaseResult<NewsDetailData>> getNewsDetail(NewsDetailParam param) {
        return mRepositoryManager.obtainRetrofitService(ContentService.class)
                .getContentDetailById(param);
    }
}
