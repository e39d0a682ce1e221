/*
 * Fetches the list of news templates. The repository manager is handed to BaseModel.
 * getNewsTemplateData obtains WorkService through it and calls getNewsTemplateList with the
 * NewsTemplateParam, returning an Observable of a BaseResult holding a list of NewsTemplateData.
 */
package com.dravator.yuncai.mvp.model.data.work;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.dravator.yuncai.mvp.contract.work.NewsTemplateListContract;
import com.dravator.yuncai.mvp.model.api.WorkService;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.news.NewsTemplateData;
import com.dravator.yuncai.mvp.model.entity.news.param.NewsTemplateParam;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class NewsTemplateListModel extends BaseModel implements NewsTemplateListContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public NewsTemplateListModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * Calls the parent cleanup first, then releases the Gson and Application references by nulling
     * them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }


    /**
     * Unlike the ContentService-backed models beside it, this one goes through WorkService.
     * Nothing in this method subscribes, so the caller controls when the Observable runs.
     */
    @Override
    public Observable<BaseResult<List<NewsTemplateData>>> getNewsTemplateData(NewsTemplateParam param) {
        return mRepositoryManager.obtainRetrofitService(WorkService.class)
                .getNewsTemplateList(param);
    }
}
