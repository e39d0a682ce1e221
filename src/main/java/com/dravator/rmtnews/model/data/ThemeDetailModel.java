/*
 * Backs the theme detail contract with three requests. Each builds its endpoint URL from the
 * configured base address and calls NewsService, obtained from the repository manager: theme
 * information through GetContentTheme, further themes through GetThemeByContent, and a share
 * report through Share. The methods share no state, so they may be called in any order. Each
 * returns the service's Observable without subscribing to it. onDestroy nulls the held Gson and
 * Application after the base teardown.
 */
package com.dravator.rmtnews.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.rmtnews.RMTNewsConfigure;
import com.dravator.rmtnews.contract.ThemeDetailContract;
import com.dravator.rmtnews.model.api.NewsService;
import com.dravator.rmtnews.model.entity.ThemeInfoData;
import com.dravator.rmtnews.model.entity.ThemeMoreInfoData;
import com.dravator.rmtnews.model.entity.base.DBaseResult;
import com.dravator.rmtnews.model.entity.param.ForwardParam;
import com.dravator.rmtnews.model.entity.param.ThemeInfoParam;
import com.dravator.rmtnews.model.entity.param.ThemeMoreParam;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class ThemeDetailModel extends BaseModel implements ThemeDetailContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public ThemeDetailModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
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
    public Observable<DBaseResult<ThemeInfoData>> getThemeTetailInfo(ThemeInfoParam param) {
        // The base address is read on every call and the path is appended without a separator
        // check, so the base must not end with a slash.
        String url = RMTNewsConfigure.getmBaseUrl() + "/Service/ContentSvr.svc/GetContentTheme";
        return mRepositoryManager.obtainRetrofitService(NewsService.class).getThemeTetailInfo(url, param);
    }

    @Override
    public Observable<DBaseResult<ThemeMoreInfoData>> getMoreThemeInfo(ThemeMoreParam param) {
        // Same path and service method as ThemeMoreListModel.getMoreThemeInfo, so both models get
        // ThemeMoreInfoData for a ThemeMoreParam in the same way.
        String url = RMTNewsConfigure.getmBaseUrl() + "/Service/ContentSvr.svc/GetThemeByContent";
        return mRepositoryManager.obtainRetrofitService(NewsService.class).getMoreThemeInfo(url, param);
    }

    @Override
    public Observable<DBaseResult> forwardNews(ForwardParam forwardParam) {
        String url = RMTNewsConfigure.getmBaseUrl() + "/Service/UserSvr.svc/Share";
        // Posts to the Share path through NewsService.forwardNews, the same call used by
        // PhotoBrowModel.forwardNews and WapDetailModel.shareSuc.
        return mRepositoryManager.obtainRetrofitService(NewsService.class).forwardNews(url, forwardParam);
    }
}
