/*
 * Supplies material detail and harvest detail as RxJava Observables of BaseResult-wrapped
 * MaterialDetailEntity. Each request asks the repository manager for the MaterialService Retrofit
 * interface at call time and forwards the caller's MaterialDetailParam unchanged. Gson and
 * Application arrive only through the injected constructor and are cleared in onDestroy.
 */
package com.dravator.yuncai.mvp.model.data.material;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.dravator.yuncai.mvp.contract.material.MaterialDetailContract;
import com.dravator.yuncai.mvp.model.api.MaterialService;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.material.MaterialDetailEntity;
import com.dravator.yuncai.mvp.model.entity.material.params.MaterialDetailParam;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class MaterialDetailModel extends BaseModel implements MaterialDetailContract.Model {

    /**
     * Set only by the injecting constructor; stays null after the one-argument constructor and is
     * nulled again by onDestroy.
     */
    private Gson mGson;
    private Application mApplication;

    @Inject
    public MaterialDetailModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        mGson = gson;
        mApplication = application;
    }

    /**
     * Leaves mGson and mApplication null; neither request method reads them, so both behave the
     * same after either constructor.
     */
    public MaterialDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first, then both references are dropped so the model stops holding the
        // Application.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<BaseResult<MaterialDetailEntity>> getMaterialDetail(MaterialDetailParam param) {
        // Both methods use the same service lookup and differ only in which MaterialService call
        // receives the parameter; nothing is checked here, so a null param is passed to the
        // service as is.
        return mRepositoryManager.obtainRetrofitService(MaterialService.class).getMaterialDetail(param);
    }

    @Override
    public Observable<BaseResult<MaterialDetailEntity>> getHarvestDetail(MaterialDetailParam param) {
        return mRepositoryManager.obtainRetrofitService(MaterialService.class).getHarvestDetail(param);
    }
}
