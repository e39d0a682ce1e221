/*
 * Supplies HomeContract.View to Dagger by asking HomeModule on each get(); the static proxy
 * performs the same lookup on an instance the caller passes in.
 */
package com.dravator.yuncai.di.module.home;

import com.dravator.yuncai.mvp.contract.home.HomeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the View the module was constructed with.
 */
public final class HomeModule_ProvideHomeViewFactory implements Factory<HomeContract.View> {
    private final HomeModule module;

    public HomeModule_ProvideHomeViewFactory(HomeModule module) {
        this.module = module;
    }

    @Override
    public HomeContract.View get() {
        // HomeModule hands back its constructor argument, so a HomeModule built with a null view
        // throws NullPointerException here.
        return Preconditions.checkNotNull(module.provideHomeView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static HomeModule_ProvideHomeViewFactory create(HomeModule module) {
        return new HomeModule_ProvideHomeViewFactory(module);
    }

    /**
     * Static form of get() for a given module instance.
     */
    public static HomeContract.View proxyProvideHomeView(HomeModule instance) {
        return Preconditions.checkNotNull(instance.provideHomeView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
