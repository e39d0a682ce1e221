/*
 * Dagger module for the splash screen that returns the View passed to its constructor and exposes
 * an injected SplashModel as SplashContract.Model.
 */
package com.dravator.yuncai.di.module.splash;

import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.yuncai.mvp.contract.splash.SplashContract;
import com.dravator.yuncai.mvp.model.data.splash.SplashModel;

import dagger.Provides;

@dagger.Module
public class SplashModule {
    /**
     * Returned unchanged by provideSplashView and not checked for null here.
     */
    private SplashContract.View view;

    /**
     * 构建SplashModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public SplashModule(SplashContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    SplashContract.View provideSplashView() {
        return this.view;
    }

    @FragmentScope
    @Provides
    SplashContract.Model provideSplashModel(SplashModel model) {
        return model;
    }
}
