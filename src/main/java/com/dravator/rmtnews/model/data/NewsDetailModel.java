/*
 * Loads a news article's detail and reports a share of it. getNewsDetail posts to GetContentDetail
 * under ContentSvr.svc and returns a SimpleNews, and shareSuc posts a ForwardParam to the Share
 * path under UserSvr.svc. Both build their address from the configured base URL on each call and
 * go through NewsService. Gson and Application are held but never read, only cleared in onDestroy.
 */
package com.dravator.rmtnews.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.rmtnews.RMTNewsConfigure;
import com.dravator.rmtnews.contract.NewsDetailContract;
import com.dravator.rmtnews.model.api.NewsService;
import com.dravator.rmtnews.model.entity.SimpleNews;
import com.dravator.rmtnews.model.entity.base.DBaseResult;
import com.dravator.rmtnews.model.entity.param.ForwardParam;
import com.dravator.rmtnews.model.entity.param.NewDetailParam;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class NewsDetailModel extends BaseModel implements NewsDetailContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public NewsDetailModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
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

    @Override
    public Observable<DBaseResult<SimpleNews>> getNewsDetail(NewDetailParam newDetailParam) {
        String url = RMTNewsConfigure.getmBaseUrl() + "/Service/ContentSvr.svc/GetContentDetail";
        return mRepositoryManager.obtainRetrofitService(NewsService.class).getNewsDetail(url, newDetailParam);
    }

    @Override
    public Observable<DBaseResult> shareSuc(ForwardParam forwardParam) {
        // The response is a raw DBaseResult with no payload type; the same request is also made by
        // CommentBarModel.shareSuc.
        String url = RMTNewsConfigure.getmBaseUrl() + "/Service/UserSvr.svc/Share";
        return mRepositoryManager.obtainRetrofitService(NewsService.class).forwardNews(url, forwardParam);
    }
}
