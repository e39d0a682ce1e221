/*
 * Submits remarks on work logs. addLogsRemarks forwards its parameters to WorkService's
 * addLogsRemark request through the repository manager and returns that Observable, so the request
 * runs only when the caller subscribes. Gson and Application are stored at construction and
 * released in onDestroy; the request path reads neither.
 */
package com.dravator.yuncai.mvp.model.data.work;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.dravator.yuncai.mvp.contract.work.AddRemarkContract;
import com.dravator.yuncai.mvp.model.api.WorkService;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.material.params.AddRemarkParams;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class AddRemarkModel extends BaseModel implements AddRemarkContract.Model {
    private Gson mGson;
    private Application mApplication;


    @Inject
    public AddRemarkModel(IRepositoryManager repositoryManager, Gson mgson, Application application) {
        super(repositoryManager);
        this.mGson = mgson;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    /**
     * The contract method is named addLogsRemarks while the service method is addLogsRemark; both
     * refer to the same single request.
     */
    @Override
    public Observable<BaseResult> addLogsRemarks(AddRemarkParams params) {
        return mRepositoryManager.obtainRetrofitService(WorkService.class).addLogsRemark(params);
    }
}
