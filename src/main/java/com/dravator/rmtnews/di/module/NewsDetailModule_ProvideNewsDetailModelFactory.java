/*
 * Dagger Factory for the NewsDetail contract Model. get() draws a NewsDetailModel from its
 * provider, passes it through the module's provide method and rejects null. create builds the
 * factory, and the static proxy method checks a model that already exists.
 */
package com.dravator.rmtnews.di.module;

import com.dravator.rmtnews.contract.NewsDetailContract;
import com.dravator.rmtnews.model.data.NewsDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsDetailModule_ProvideNewsDetailModelFactory implements Factory<NewsDetailContract.Model> {
    private final NewsDetailModule module;

    private final Provider<NewsDetailModel> modelProvider;

    public NewsDetailModule_ProvideNewsDetailModelFactory(NewsDetailModule module, Provider<NewsDetailModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public NewsDetailContract.Model get() {
        // A null return throws NullPointerException with this message. No result is cached, so the
        // provider is asked again on each call.
        return Preconditions.checkNotNull(
                module.provideNewsDetailModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static NewsDetailModule_ProvideNewsDetailModelFactory create(NewsDetailModule module, Provider<NewsDetailModel> modelProvider) {
        return new NewsDetailModule_ProvideNewsDetailModelFactory(module, modelProvider);
    }

    public static NewsDetailContract.Model proxyProvideNewsDetailModel(NewsDetailModule instance, NewsDetailModel model) {
        return Preconditions.checkNotNull(
                instance.provideNewsDetailModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }
}
