/*
 * Model for the work screen with a single request that loads the work menu. A BaseParam goes to
 * MainService's getMyWorkingMeuns, and the result arrives as a BaseResult of WorkEntity. Gson and
 * Application are injected with the repository manager and nulled after the base onDestroy.
 */
package com.dravator.yuncai.mvp.model.data.home;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.dravator.yuncai.mvp.contract.home.WorkContract;
import com.dravator.yuncai.mvp.model.api.MainService;
import com.dravator.yuncai.mvp.model.entity.BaseParam;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.home.WorkEntity;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class WorkModel extends BaseModel implements WorkContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public WorkModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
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
    public Observable<BaseResult<WorkEntity>> getWorkMenu(BaseParam param) {
        // Unlike MineModel, this model talks to MainService rather than UserService. The param is
        // passed through as is, and no subscription happens here.
        return mRepositoryManager.obtainRetrofitService(MainService.class).getMyWorkingMeuns(param);
    }
}
