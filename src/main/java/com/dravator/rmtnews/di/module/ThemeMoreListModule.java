/*
 * Dagger module for a theme "more" list screen. It binds the View passed to its constructor and
 * the injected ThemeMoreListModel, typed as their contract interfaces, for the lifetime of the
 * fragment scope.
 */
package com.dravator.rmtnews.di.module;

import com.dravator.rmtnews.contract.ThemeMoreListContract;
import com.dravator.rmtnews.model.data.ThemeMoreListModel;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class ThemeMoreListModule {
    /**
     * Assigned only in the constructor; provideThemeMoreListView returns it unchanged, so a null
     * here reaches the factory's null check.
     */
    private ThemeMoreListContract.View view;

    public ThemeMoreListModule(ThemeMoreListContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    ThemeMoreListContract.View provideThemeMoreListView() {
        return this.view;
    }

    @FragmentScope
    @Provides
    ThemeMoreListContract.Model provideThemeMoreListModel(ThemeMoreListModel model) {
        return model;
    }
}
