/*
 * Backs the theme list contract's model with a single request. getMoreThemeInfo builds the
 * GetThemeByContent URL from the configured base address and forwards the ThemeMoreParam to
 * NewsService, obtained from the repository manager. It returns that Observable unsubscribed. The
 * constructor keeps a Gson and an Application, and onDestroy runs the base teardown first and then
 * nulls both.
 */
package com.dravator.rmtnews.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.rmtnews.RMTNewsConfigure;
import com.dravator.rmtnews.contract.ThemeMoreListContract;
import com.dravator.rmtnews.model.api.NewsService;
import com.dravator.rmtnews.model.entity.ThemeMoreInfoData;
import com.dravator.rmtnews.model.entity.base.DBaseResult;
import com.dravator.rmtnews.model.entity.param.ThemeMoreParam;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class ThemeMoreListModel extends BaseModel implements ThemeMoreListContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public ThemeMoreListModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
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
    public Observable<DBaseResult<ThemeMoreInfoData>> getMoreThemeInfo(ThemeMoreParam param) {
        // The base address is fetched on each call, so a changed setting takes effect on the next
        // request. The path is concatenated directly, so the base must not end in a slash.
        String url = RMTNewsConfigure.getmBaseUrl() + "/Service/ContentSvr.svc/GetThemeByContent";
        // Identical to ThemeDetailModel.getMoreThemeInfo, so both models hit the same endpoint
        // with the same parameter type.
        return mRepositoryManager.obtainRetrofitService(NewsService.class).getMoreThemeInfo(url, param);
    }
}
