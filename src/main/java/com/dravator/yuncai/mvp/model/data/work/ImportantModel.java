/*
 * Loads important clue entries. The repository manager goes to BaseModel. getImportantData fetches
 * ClueService through it and calls getImportantClueData with the ImportantNewsParam, returning an
 * Observable of a BaseResult holding a list of ClueEntity.
 */
package com.dravator.yuncai.mvp.model.data.work;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.dravator.yuncai.mvp.contract.work.ImportantContract;
import com.dravator.yuncai.mvp.model.api.ClueService;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.clue.ClueEntity;
import com.dravator.yuncai.mvp.model.entity.clue.param.ImportantNewsParam;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class ImportantModel extends BaseModel implements ImportantContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public ImportantModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * Parent cleanup runs first; the Gson and Application fields are then set to null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }


    /**
     * The contract method name and the service method name differ, so search for
     * getImportantClueData when tracing this request.
     */
    @Override
    public Observable<BaseResult<List<ClueEntity>>> getImportantData(ImportantNewsParam param) {
        return mRepositoryManager.obtainRetrofitService(ClueService.class)
                .getImportantClueData(param);
    }
}
