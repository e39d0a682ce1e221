/*
 * Dagger Factory for the feedback screen's Model. get fetches a FeedBackModel from modelProvider,
 * passes it to FeedBackModule.provideFeedBackModel and throws NullPointerException on a null
 * result. Static helpers build the factory or make the same call with given arguments.
 */
package com.dravator.yuncai.di.module.user;

import com.dravator.yuncai.mvp.contract.user.FeedBackContract;
import com.dravator.yuncai.mvp.model.data.user.FeedBackModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedBackModule_ProvideFeedBackModelFactory implements Factory<FeedBackContract.Model> {
    private final FeedBackModule module;

    private final Provider<FeedBackModel> modelProvider;

    public FeedBackModule_ProvideFeedBackModelFactory(FeedBackModule module, Provider<FeedBackModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public FeedBackContract.Model get() {
        // Each call asks modelProvider again, so sharing one model is up to that provider.
        return Preconditions.checkNotNull(module.provideFeedBackModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static FeedBackModule_ProvideFeedBackModelFactory create(FeedBackModule module, Provider<FeedBackModel> modelProvider) {
        return new FeedBackModule_ProvideFeedBackModelFactory(module, modelProvider);
    }

    /**
     * Applies the same null check as get, for a caller that already holds the model.
     */
    public static FeedBackContract.Model proxyProvideFeedBackModel(FeedBackModule instance, FeedBackModel model) {
        return Preconditions.checkNotNull(instance.provideFeedBackModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }
}
