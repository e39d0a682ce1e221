/*
 * Loads and acts on a news item under approval, using two backends. The detail text comes from the
 * news module's NewsService at a URL built from RMTNewsConfigure's base URL. The attribute data
 * comes from ContentService, and closing the item goes through WorkService. Each method returns
 * the service Observable without subscribing. Gson and Application are held only until onDestroy.
 */
package com.dravator.yuncai.mvp.model.data.work;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.rmtnews.RMTNewsConfigure;
import com.dravator.rmtnews.model.api.NewsService;
import com.dravator.rmtnews.model.entity.SimpleNews;
import com.dravator.rmtnews.model.entity.base.DBaseResult;
import com.dravator.rmtnews.model.entity.param.NewDetailParam;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.dravator.yuncai.mvp.contract.work.ApproveNewsContract;
import com.dravator.yuncai.mvp.model.api.ContentService;
import com.dravator.yuncai.mvp.model.api.WorkService;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.news.NewsDetailData;
import com.dravator.yuncai.mvp.model.entity.news.param.NewsDetailParam;
import com.dravator.yuncai.mvp.model.entity.work.param.CloseNewsParam;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class ApproveNewsModel extends BaseModel implements ApproveNewsContract.Model {
    private Gson mGson;
    private Application mApplication;


    @Inject
    public ApproveNewsModel(IRepositoryManager repositoryManager, Gson mgson, Application application) {
        super(repositoryManager);
        this.mGson = mgson;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    /**
     * The endpoint is rebuilt on each call by appending the fixed service path to whatever base
     * URL RMTNewsConfigure returns at that moment, so a changed base takes effect on the next
     * request. The built URL is passed to the service together with the parameters.
     */
    @Override
    public Observable<DBaseResult<SimpleNews>> getNewsDetail(NewDetailParam newDetailParam) {
        String url = RMTNewsConfigure.getmBaseUrl() + "/Service/ContentSvr.svc/GetContentDetail";
        return mRepositoryManager.obtainRetrofitService(NewsService.class).getNewsDetail(url, newDetailParam);
    }

    /**
     * The two detail methods take different parameter types, NewDetailParam and NewsDetailParam,
     * and return different wrappers, DBaseResult and BaseResult, so they cannot share a response
     * handler.
     */
    @Override
    public Observable<BaseResult<NewsDetailData>> getAttributelData(NewsDetailParam param) {
        return mRepositoryManager.obtainRetrofitService(ContentService.class).getContentDetailById(param);
    }

    /**
     * The close request goes to WorkService with the given parameters unchanged.
     */
    @Override
    public Observable<BaseResult> closeNews(CloseNewsParam params) {
        return mRepositoryManager.obtainRetrofitService(WorkService.class).closeNews(params);
    }
}
