/*
 * Dagger Factory for the LiveDetail contract Model. get() obtains a LiveDetailModel from its
 * provider, routes it through the module's provide method and rejects null. create builds the
 * factory, and the static proxy method checks a model that was built elsewhere.
 */
package com.dravator.rmtnews.di.module;

import com.dravator.rmtnews.contract.LiveDetailContract;
import com.dravator.rmtnews.model.data.LiveDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LiveDetailModule_ProvideLiveDetailModelFactory implements Factory<LiveDetailContract.Model> {
    private final LiveDetailModule module;

    private final Provider<LiveDetailModel> modelProvider;

    public LiveDetailModule_ProvideLiveDetailModelFactory(LiveDetailModule module, Provider<LiveDetailModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public LiveDetailContract.Model get() {
        // A null result throws NullPointerException with this message. Nothing is stored, so every
        // get() calls the provider anew.
        return Preconditions.checkNotNull(
                module.provideLiveDetailModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static LiveDetailModule_ProvideLiveDetailModelFactory create(LiveDetailModule module, Provider<LiveDetailModel> modelProvider) {
        return new LiveDetailModule_ProvideLiveDetailModelFactory(module, modelProvider);
    }

    public static LiveDetailContract.Model proxyProvideLiveDetailModel(LiveDetailModule instance, LiveDetailModel model) {
        return Preconditions.checkNotNull(
                instance.provideLiveDetailModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }
}
