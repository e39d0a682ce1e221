/*
 * Backs the video detail contract's model with one request. getVideoDetail builds the
 * GetContentDetailByVideo URL from the configured base address and forwards the VideoDetailParam
 * to NewsService, obtained from the repository manager. It returns the resulting Observable
 * without subscribing. onDestroy runs the base teardown and then nulls the Gson and Application
 * kept by the constructor.
 */
package com.dravator.rmtnews.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.rmtnews.RMTNewsConfigure;
import com.dravator.rmtnews.contract.VideoDetailContract;
import com.dravator.rmtnews.model.api.NewsService;
import com.dravator.rmtnews.model.entity.VideoDetailEntity;
import com.dravator.rmtnews.model.entity.base.DBaseResult;
import com.dravator.rmtnews.model.entity.param.VideoDetailParam;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class VideoDetailModel extends BaseModel implements VideoDetailContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public VideoDetailModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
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
    public Observable<DBaseResult<VideoDetailEntity>> getVideoDetail(VideoDetailParam param) {
        // This path differs from the GetContentDetail path used by WapDetailModel.getNewsDetail,
        // and its result is typed as VideoDetailEntity instead of SimpleNews. The base is
        // concatenated without a separator check.
        String url = RMTNewsConfigure.getmBaseUrl() + "/Service/ContentSvr.svc/GetContentDetailByVideo";
        return mRepositoryManager.obtainRetrofitService(NewsService.class).getVideoDetail(url, param);
    }

}
