/*
 * Dagger module for the live detail contract: it returns the View stored at construction and
 * exposes an injectable LiveDetailModel as the contract Model.
 */
package com.dravator.rmtnews.di.module;

import com.dravator.rmtnews.contract.LiveDetailContract;
import com.dravator.rmtnews.model.data.LiveDetailModel;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class LiveDetailModule {

    private LiveDetailContract.View view;

    /**
     * This constructor needs an argument, so the component builder must receive this instance.
     */
    public LiveDetailModule(LiveDetailContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    LiveDetailContract.View provideLiveDetailView() {
        return view;
    }

    @FragmentScope
    @Provides
    LiveDetailContract.Model provideLiveDetailModel(LiveDetailModel model) {
        return model;
    }

}
