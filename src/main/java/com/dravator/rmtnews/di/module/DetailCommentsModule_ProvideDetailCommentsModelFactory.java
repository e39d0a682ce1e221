/*
 * Dagger Factory for the DetailComments contract Model. get() pulls a DetailCommentsModel from its
 * provider, passes it through the module's provide method and checks the result for null. create
 * pairs a module with a provider, and the static proxy method does the same checked call with a
 * model that already exists.
 */
package com.dravator.rmtnews.di.module;

import com.dravator.rmtnews.contract.DetailCommentsContract;
import com.dravator.rmtnews.model.data.DetailCommentsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DetailCommentsModule_ProvideDetailCommentsModelFactory implements Factory<DetailCommentsContract.Model> {
    private final DetailCommentsModule module;

    private final Provider<DetailCommentsModel> modelProvider;

    public DetailCommentsModule_ProvideDetailCommentsModelFactory(DetailCommentsModule module, Provider<DetailCommentsModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public DetailCommentsContract.Model get() {
        // A null return throws NullPointerException with this message. No value is cached, so the
        // provider is consulted on every call.
        return Preconditions.checkNotNull(
                module.provideDetailCommentsModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static DetailCommentsModule_ProvideDetailCommentsModelFactory create(DetailCommentsModule module, Provider<DetailCommentsModel> modelProvider) {
        return new DetailCommentsModule_ProvideDetailCommentsModelFactory(module, modelProvider);
    }

    public static DetailCommentsContract.Model proxyProvideDetailCommentsModel(DetailCommentsModule instance, DetailCommentsModel model) {
        return Preconditions.checkNotNull(
                instance.provideDetailCommentsModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }
}
