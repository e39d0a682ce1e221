/*
 * Backs WapDetailContract's model with two requests built from the configured base address.
 * getNewsDetail fetches content through GetContentDetail, and shareSuc reports a share through
 * Share. Both obtain NewsService from the repository manager and return its Observable
 * unsubscribed. The constructor keeps a Gson and an Application, and onDestroy nulls them after
 * the base teardown.
 */
package com.dravator.rmtnews.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.rmtnews.RMTNewsConfigure;
import com.dravator.rmtnews.contract.WapDetailContract;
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
public class WapDetailModel extends BaseModel implements WapDetailContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public WapDetailModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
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
    public Observable<DBaseResult<SimpleNews>> getNewsDetail(NewDetailParam param) {
        // The base address is read on each call and the path is appended directly, so a base
        // ending in a slash would give a double slash. The result type here is SimpleNews.
        String url = RMTNewsConfigure.getmBaseUrl() + "/Service/ContentSvr.svc/GetContentDetail";
        return mRepositoryManager.obtainRetrofitService(NewsService.class).getNewsDetail(url, param);
    }

    @Override
    public Observable<DBaseResult> shareSuc(ForwardParam param) {
        String url = RMTNewsConfigure.getmBaseUrl() + "/Service/UserSvr.svc/Share";
        return mRepositoryManager.obtainRetrofitService(NewsService.class).forwardNews(url, param);
    }
}
