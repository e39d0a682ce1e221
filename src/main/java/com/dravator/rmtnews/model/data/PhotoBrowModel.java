/*
 * Serves the gallery detail model with two requests. Each one builds a full endpoint URL from the
 * configured base address and hands it, with the parameters, to a service interface obtained from
 * the repository manager. getPictureDetail uses CoreService and passes its parameter object
 * through ClassToMap.objectToMap. forwardNews uses NewsService and sends its ForwardParam as is.
 * onDestroy nulls the held Gson and Application after the base teardown.
 */
package com.dravator.rmtnews.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.rmtnews.RMTNewsConfigure;
import com.dravator.rmtnews.contract.PhotoBrowContract;
import com.dravator.rmtnews.model.api.CoreService;
import com.dravator.rmtnews.model.api.NewsService;
import com.dravator.rmtnews.model.entity.PictureDetailData;
import com.dravator.rmtnews.model.entity.base.DBaseResult;
import com.dravator.rmtnews.model.entity.param.ForwardParam;
import com.dravator.rmtnews.model.entity.param.PictureDetailParam;
import com.dravator.rmtnews.util.ClassToMap;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * 图集详情
 */
@FragmentScope
public class PhotoBrowModel extends BaseModel implements PhotoBrowContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public PhotoBrowModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }


    @Override
    public Observable<DBaseResult<PictureDetailData>> getPictureDetail(PictureDetailParam param) {
        String url = RMTNewsConfigure.getmBaseUrl() + "/Service/ContentSvr.svc/GetContentAtlas";
        // Unlike forwardNews below, this call goes through CoreService, and the parameter object
        // is converted by ClassToMap.objectToMap before it reaches the service method.
        return mRepositoryManager.obtainRetrofitService(CoreService.class).getPictureDetail(url, ClassToMap.objectToMap(param));
    }

    @Override
    public Observable<DBaseResult> forwardNews(ForwardParam param) {
        String url = RMTNewsConfigure.getmBaseUrl() + "/Service/UserSvr.svc/Share";
        // Uses the same Share path and NewsService.forwardNews method as
        // ThemeDetailModel.forwardNews and WapDetailModel.shareSuc, so a change to that endpoint
        // affects all three.
        return mRepositoryManager.obtainRetrofitService(NewsService.class).forwardNews(url, param);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only after super.onDestroy() has run, so the model no longer references these
        // objects once torn down.
        this.mGson = null;
        this.mApplication = null;
    }
}
