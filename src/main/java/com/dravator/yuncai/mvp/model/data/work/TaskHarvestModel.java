/*
 * Backs TaskHarvestContract.Model with two WorkService calls: delete a harvest by param, and save
 * a MaterialDetailEntity. Both return the Retrofit Observable untouched, so subscribing triggers
 * the request. Gson and Application are injected and stored but only released in onDestroy.
 */
package com.dravator.yuncai.mvp.model.data.work;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.dravator.yuncai.mvp.contract.work.TaskHarvestContract;
import com.dravator.yuncai.mvp.model.api.WorkService;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.material.MaterialDetailEntity;
import com.dravator.yuncai.mvp.model.entity.work.param.DeleteHarvestParam;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * @Description: 任务成果
 */
@FragmentScope
public class TaskHarvestModel extends BaseModel implements TaskHarvestContract.Model {

    private Gson mGson;
    private Application mApplication;

    @Inject
    public TaskHarvestModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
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
    public Observable<BaseResult> deleteHarvest(DeleteHarvestParam deleteHarvestParam) {
        // Forwards to deleteHarvestById. The service receives a DeleteHarvestParam, whose id
        // fields are not visible here.
        return mRepositoryManager.obtainRetrofitService(WorkService.class).deleteHarvestById(deleteHarvestParam);
    }

    /**
     * A harvest is saved through the material-detail endpoint. The BaseResult carries a Long,
     * which is handed straight to the subscriber.
     */
    @Override
    public Observable<BaseResult<Long>> saveHarvest(MaterialDetailEntity entity) {
        return mRepositoryManager.obtainRetrofitService(WorkService.class).saveMaterialDetail(entity);
    }
}
