/*
 * Wraps the injected repository manager, Gson and Application for the clue screen's model, adds no
 * request methods of its own, and drops the last two references when destroyed.
 */
package com.dravator.yuncai.mvp.model.data.home;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.dravator.yuncai.mvp.contract.home.ClueContract;

import javax.inject.Inject;

/**
 * One instance lives for the fragment scope it is bound in.
 */
@FragmentScope
public class ClueModel extends BaseModel implements ClueContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public ClueModel(IRepositoryManager repositoryManager,Gson gson , Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first, then both references are cleared.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
