/*
 * Dagger Factory for the splash screen's Model. Each get takes a SplashModel from modelProvider,
 * routes it through SplashModule.provideSplashModel and throws if that yields null. create and
 * proxyProvideSplashModel build the factory or call the module directly.
 */
package com.dravator.yuncai.di.module.splash;

import com.dravator.yuncai.mvp.contract.splash.SplashContract;
import com.dravator.yuncai.mvp.model.data.splash.SplashModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SplashModule_ProvideSplashModelFactory implements Factory<SplashContract.Model> {
    private final SplashModule module;

    private final Provider<SplashModel> modelProvider;

    public SplashModule_ProvideSplashModelFactory(SplashModule module, Provider<SplashModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public SplashContract.Model get() {
        // modelProvider.get runs on every call, so this factory adds no reuse of its own.
        return Preconditions.checkNotNull(module.provideSplashModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static SplashModule_ProvideSplashModelFactory create(SplashModule module, Provider<SplashModel> modelProvider) {
        return new SplashModule_ProvideSplashModelFactory(module, modelProvider);
    }

    /**
     * Bypasses the provider when a model is already at hand, with the same null check as get.
     */
    public static SplashContract.Model proxyProvideSplashModel(SplashModule instance, SplashModel model) {
        return Preconditions.checkNotNull(instance.provideSplashModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }
}
