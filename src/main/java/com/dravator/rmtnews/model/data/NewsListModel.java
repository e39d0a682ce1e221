/*
 * Supplies the news list contract's model. getNewsListData builds the GetContentList URL from the
 * configured base address and hands the caller's parameters to NewsService, obtained from the
 * repository manager. The Observable comes back without being subscribed. onDestroy runs the base
 * teardown and then nulls the held Gson and Application.
 */
package com.dravator.rmtnews.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.rmtnews.RMTNewsConfigure;
import com.dravator.rmtnews.contract.NewsListContract;
import com.dravator.rmtnews.model.api.NewsService;
import com.dravator.rmtnews.model.entity.NewsListData;
import com.dravator.rmtnews.model.entity.base.DBaseResult;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class NewsListModel extends BaseModel implements NewsListContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public NewsListModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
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
    public Observable<DBaseResult<NewsListData>> getNewsListData(Object requestParams) {
        // The base address is read again on every call, so a changed setting applies to the next
        // request. The path is appended as is, so a base ending in a slash would produce a double
        // slash.
        String url = RMTNewsConfigure.getmBaseUrl() + "/Service/ContentSvr.svc/GetContentList";
        // requestParams is typed Object and forwarded unchanged; no conversion or null check
        // happens here.
        return mRepositoryManager.obtainRetrofitService(NewsService.class).getNewsList(url, requestParams);
    }


}
