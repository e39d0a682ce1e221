/*
 * Dagger module for a web-page detail screen. It binds the activity passed to its constructor as
 * the WapDetailContract.View, and the injected WapDetailModel as the WapDetailContract.Model.
 */
package com.dravator.rmtnews.di.module;

import com.dravator.rmtnews.activity.WapDetailActivity;
import com.dravator.rmtnews.contract.WapDetailContract;
import com.dravator.rmtnews.model.data.WapDetailModel;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class WapDetailModule {
    private WapDetailContract.View view;

    /**
     * Accepts the concrete activity rather than the contract type; the assignment compiles only
     * because WapDetailActivity implements WapDetailContract.View.
     */
    public WapDetailModule(WapDetailActivity view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    WapDetailContract.View provideWapDetailView() {
        return this.view;
    }

    @FragmentScope
    @Provides
    WapDetailContract.Model provideWapDetailModel(WapDetailModel model) {
        return model;
    }

}
