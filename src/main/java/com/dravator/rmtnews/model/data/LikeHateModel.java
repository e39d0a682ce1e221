/*
 * Sends a praise, or the cancelling of a praise, for a news item. Each request posts a PraiseParam
 * to a path under UserSvr.svc, built from the configured base URL. The model can be built with or
 * without Gson and Application, and neither request method reads them.
 */
package com.dravator.rmtnews.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.rmtnews.RMTNewsConfigure;
import com.dravator.rmtnews.contract.LikeHateContract;
import com.dravator.rmtnews.model.api.NewsService;
import com.dravator.rmtnews.model.entity.base.DBaseResult;
import com.dravator.rmtnews.model.entity.param.PraiseParam;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class LikeHateModel extends BaseModel implements LikeHateContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public LikeHateModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * Leaves mGson and mApplication null, which the two request methods never read. The Dagger
     * factory uses the three-argument constructor instead.
     */
    public LikeHateModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<DBaseResult> likeHateNews(PraiseParam priseNewsParam) {
        // Praising and cancelling differ only in the path and in which NewsService method is
        // called.
        String url = RMTNewsConfigure.getmBaseUrl() + "/Service/UserSvr.svc/Praise";
        return mRepositoryManager.obtainRetrofitService(NewsService.class).likeHateNews(url, priseNewsParam);
    }

    @Override
    public Observable<DBaseResult> cancelLikeHateNews(PraiseParam priseNewsParam) {
        String url = RMTNewsConfigure.getmBaseUrl() + "/Service/UserSvr.svc/PraiseCancal";
        return mRepositoryManager.obtainRetrofitService(NewsService.class).cancelLikeHateNews(url, priseNewsParam);
    }
}
