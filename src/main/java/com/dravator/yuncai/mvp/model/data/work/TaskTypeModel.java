/*
 * Backs TaskTypeContract.Model by asking MainService, not WorkService, for data types described by
 * a DataTypeParam. The result is returned as the Retrofit Observable. Two constructors exist: the
 * injecting one stores Gson and Application, and the other passes only the repository manager to
 * BaseModel, leaving both fields null.
 */
package com.dravator.yuncai.mvp.model.data.work;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.dravator.yuncai.mvp.contract.work.TaskTypeContract;
import com.dravator.yuncai.mvp.model.api.MainService;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.work.DataTypeData;
import com.dravator.yuncai.mvp.model.entity.work.param.DataTypeParam;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

/**
 * 任务类型
 */
@FragmentScope
public class TaskTypeModel extends BaseModel implements TaskTypeContract.Model {

    private Gson mGson;
    private Application mApplication;

    @Inject
    public TaskTypeModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    public TaskTypeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<BaseResult<List<DataTypeData>>> getTaskType(DataTypeParam dataTypeParam) {
        // Task types come from MainService.getDataType, so this call depends on a different
        // Retrofit interface than the other work models.
        return mRepositoryManager.obtainRetrofitService(MainService.class).getDataType(dataTypeParam);
    }
}
