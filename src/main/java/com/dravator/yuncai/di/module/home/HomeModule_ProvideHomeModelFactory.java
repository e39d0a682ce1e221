/*
 * Supplies HomeContract.Model to Dagger. Each get() takes a HomeModel from modelProvider, passes
 * it through HomeModule.provideHomeModel, which returns it as is, and rejects a null result.
 * Nothing is cached here.
 */
package com.dravator.yuncai.di.module.home;

import com.dravator.yuncai.mvp.contract.home.HomeContract;
import com.dravator.yuncai.mvp.model.data.home.HomeModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Produces the Model from modelProvider via the module method.
 */
public final class HomeModule_ProvideHomeModelFactory implements Factory<HomeContract.Model> {
    private final HomeModule module;

    /**
     * Called once per get(); this factory adds no reuse of its own.
     */
    private final Provider<HomeModel> modelProvider;

    public HomeModule_ProvideHomeModelFactory(HomeModule module, Provider<HomeModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public HomeContract.Model get() {
        // Order is provider, then module, then null check; a null HomeModel therefore ends in
        // NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideHomeModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static HomeModule_ProvideHomeModelFactory create(HomeModule module, Provider<HomeModel> modelProvider) {
        return new HomeModule_ProvideHomeModelFactory(module, modelProvider);
    }

    /**
     * Uses the given model instead of a provider; same null check.
     */
    public static HomeContract.Model proxyProvideHomeModel(HomeModule instance, HomeModel model) {
        return Preconditions.checkNotNull(instance.provideHomeModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }
}
