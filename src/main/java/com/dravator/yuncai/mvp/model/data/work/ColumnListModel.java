/*
 * Fetches the column list. The injected repository manager is passed to BaseModel.
 * getColumnListData obtains ContentService from it and forwards the BaseParam unchanged, returning
 * an Observable whose result wraps a list of ColumnData.
 */
package com.dravator.yuncai.mvp.model.data.work;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.dravator.yuncai.mvp.contract.work.ColumnListContract;
import com.dravator.yuncai.mvp.model.api.ContentService;
import com.dravator.yuncai.mvp.model.entity.BaseParam;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.news.ColumnData;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class ColumnListModel extends BaseModel implements ColumnListContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public ColumnListModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * Calls the parent cleanup before clearing its own Gson and Application fields; after this
     * both fields are null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }


    /**
     * No caching or transformation happens here; every call asks the repository manager for the
     * service again and hands back whatever Observable the service returns.
     */
    @Override
    public Observable<BaseResult<List<ColumnData>>> getColumnListData(BaseParam param) {
        return mRepositoryManager.obtainRetrofitService(ContentService.class)
                .getColumnListData(param);
    }


}
