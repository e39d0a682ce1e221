/*
 * Dagger module for a theme-detail screen that binds a fragment-scoped View and Model. The View is
 * whatever the constructor received. The Model binding forwards the injected ThemeDetailModel as
 * the ThemeDetailContract.Model interface.
 */
package com.dravator.rmtnews.di.module;

import com.dravator.rmtnews.contract.ThemeDetailContract;
import com.dravator.rmtnews.model.data.ThemeDetailModel;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class ThemeDetailModule {
    /**
     * Set once in the constructor; provideThemeDetailView returns this same reference each time.
     */
    private ThemeDetailContract.View view;

    public ThemeDetailModule(ThemeDetailContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    ThemeDetailContract.View provideThemeDetailView() {
        return this.view;
    }

    @FragmentScope
    @Provides
    ThemeDetailContract.Model provideThemeDetailModel(ThemeDetailModel model) {
        return model;
    }
}
