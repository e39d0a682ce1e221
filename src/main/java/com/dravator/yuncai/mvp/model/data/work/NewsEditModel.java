/*
 * Submits edited news content. The repository manager is handed to BaseModel. sendApprove obtains
 * ContentService through it and calls saveContent with the NewsCreateParam, returning the
 * Observable of an untyped BaseResult.
 */
package com.dravator.yuncai.mvp.model.data.work;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.dravator.yuncai.mvp.contract.work.NewsEditContract;
import com.dravator.yuncai.mvp.model.api.ContentService;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.news.param.NewsCreateParam;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class NewsEditModel extends BaseModel implements NewsEditContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public NewsEditModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * Clears the Gson and Application references after the parent's onDestroy has run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }


    /**
     * Maps the contract's sendApprove to the service's saveContent, forwarding the param
     * unchanged.
     */
    @Override
    public Observable<BaseResult> sendApprove(NewsCreateParam param) {
        return mRepositoryManager.obtainRetrofitService(ContentService.class)
                .saveContent(param);
    }
}
