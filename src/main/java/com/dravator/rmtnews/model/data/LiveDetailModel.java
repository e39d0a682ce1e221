/*
 * Fetches a live broadcast's detail. getLiveDetail posts the LiveDetailParam to the
 * GetContentDetailByPlaybill path under ContentSvr.svc and returns a LiveDetailEntity wrapped in
 * DBaseResult. Gson and Application are held but only cleared in onDestroy.
 */
package com.dravator.rmtnews.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.rmtnews.RMTNewsConfigure;
import com.dravator.rmtnews.contract.LiveDetailContract;
import com.dravator.rmtnews.model.api.NewsService;
import com.dravator.rmtnews.model.entity.LiveDetailEntity;
import com.dravator.rmtnews.model.entity.base.DBaseResult;
import com.dravator.rmtnews.model.entity.param.LiveDetailParam;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class LiveDetailModel extends BaseModel implements LiveDetailContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public LiveDetailModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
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
    public Observable<DBaseResult<LiveDetailEntity>> getLiveDetail(LiveDetailParam liveDetailParam) {
        // The base URL is read on each call and passed through @Url, so the request goes to
        // whatever RMTNewsConfigure holds at that moment.
        String url = RMTNewsConfigure.getmBaseUrl() + "/Service/ContentSvr.svc/GetContentDetailByPlaybill";
        return mRepositoryManager.obtainRetrofitService(NewsService.class).getLiveDetail(url, liveDetailParam);
    }
}
