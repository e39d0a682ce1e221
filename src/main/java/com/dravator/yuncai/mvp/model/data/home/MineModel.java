/*
 * Model for the mine screen that fetches its counts. getMineNums forwards a BaseParam to
 * UserService and returns a BaseResult of MineEntity. The repository manager comes from the base
 * class, and the injected Gson and Application are cleared in onDestroy after the base teardown.
 */
package com.dravator.yuncai.mvp.model.data.home;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.dravator.yuncai.mvp.contract.home.MineContract;
import com.dravator.yuncai.mvp.model.api.UserService;
import com.dravator.yuncai.mvp.model.entity.BaseParam;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.home.MineEntity;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class MineModel extends BaseModel implements MineContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public MineModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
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
    public Observable<BaseResult<MineEntity>> getMineNums(BaseParam param) {
        // The service is fetched from the repository manager on every call. The caller subscribes
        // to the returned Observable and handles any error it emits.
        return mRepositoryManager.obtainRetrofitService(UserService.class).getMineNums(param);
    }
}
