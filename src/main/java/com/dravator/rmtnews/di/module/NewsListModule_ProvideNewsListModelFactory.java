/*
 * Dagger Factory for the NewsList contract Model. get() pulls a NewsListModel from its provider,
 * runs it through the module's provide method and rejects null. create builds the factory, and the
 * static proxy method checks a model that was built elsewhere.
 */
package com.dravator.rmtnews.di.module;

import com.dravator.rmtnews.contract.NewsListContract;
import com.dravator.rmtnews.model.data.NewsListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsListModule_ProvideNewsListModelFactory implements Factory<NewsListContract.Model> {
    private final NewsListModule module;

    private final Provider<NewsListModel> modelProvider;

    public NewsListModule_ProvideNewsListModelFactory(NewsListModule module, Provider<NewsListModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public NewsListContract.Model get() {
        // A null result throws NullPointerException with this message. Nothing is kept between
        // calls, so each get() asks the provider again.
        return Preconditions.checkNotNull(
                module.provideNewsListModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static NewsListModule_ProvideNewsListModelFactory create(NewsListModule module, Provider<NewsListModel> modelProvider) {
        return new NewsListModule_ProvideNewsListModelFactory(module, modelProvider);
    }

    public static NewsListContract.Model proxyProvideNewsListModel(NewsListModule instance, NewsListModel model) {
        return Preconditions.checkNotNull(
                instance.provideNewsListModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }
}
