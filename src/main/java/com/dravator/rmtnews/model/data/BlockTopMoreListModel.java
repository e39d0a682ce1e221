/*
 * Supplies the list for a block's "more" screen. getNewsListBase builds the content-list address
 * from the configured base URL and sends a GET through NewsService, with the parameter object
 * flattened into query parameters. The Gson and Application fields are never read, only cleared in
 * onDestroy.
 */
package com.dravator.rmtnews.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.rmtnews.RMTNewsConfigure;
import com.dravator.rmtnews.contract.BlockTopMoreListContract;
import com.dravator.rmtnews.model.api.NewsService;
import com.dravator.rmtnews.model.entity.NewsListData;
import com.dravator.rmtnews.model.entity.base.DBaseResult;
import com.dravator.rmtnews.model.entity.param.NewsListParam;
import com.dravator.rmtnews.util.ClassToMap;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope

public class BlockTopMoreListModel extends BaseModel implements BlockTopMoreListContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public BlockTopMoreListModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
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
    public Observable<DBaseResult<NewsListData>> getNewsListBase(NewsListParam paramMap) {
        // The address is rebuilt on every call, so a base URL changed in RMTNewsConfigure takes
        // effect on the next request.
        String url = RMTNewsConfigure.getmBaseUrl() + "/Service/ContentSvr.svc/GetContentListBase";
        // ClassToMap.objectToMap turns the param object into the String map that
        // getContentNewsListBase sends through @QueryMap.
        return mRepositoryManager.obtainRetrofitService(NewsService.class).getContentNewsListBase(url,ClassToMap.objectToMap(paramMap));
    }
}
