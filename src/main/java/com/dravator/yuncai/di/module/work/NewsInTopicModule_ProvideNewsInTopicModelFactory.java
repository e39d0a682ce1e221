/*
 * Supplies NewsInTopicContract.Model to Dagger. It draws a NewsInTopicModel from the stored
 * Provider and routes it through NewsInTopicModule.provideNewsInTopicModel, which returns the same
 * object. Each get() queries the provider anew, while the static proxy is given a model directly.
 */
package com.dravator.yuncai.di.module.work;

import com.dravator.yuncai.mvp.contract.work.NewsInTopicContract;
import com.dravator.yuncai.mvp.model.data.work.NewsInTopicModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsInTopicModule_ProvideNewsInTopicModelFactory
  implements Factory<NewsInTopicContract.Model>
{
  private final NewsInTopicModule module;
  /**
   * Queried on every get(). Whether one model is shared is up to this provider; this factory keeps
   * no copy.
   */
  private final Provider<NewsInTopicModel> modelProvider;

  public NewsInTopicModule_ProvideNewsInTopicModelFactory(NewsInTopicModule module, Provider<NewsInTopicModel> modelProvider)
  {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  public static NewsInTopicModule_ProvideNewsInTopicModelFactory create(NewsInTopicModule module, Provider<NewsInTopicModel> provider)
  {
    return new NewsInTopicModule_ProvideNewsInTopicModelFactory(module, provider);
  }

  public static NewsInTopicContract.Model proxyProvideNewsInTopicModel(NewsInTopicModule module, NewsInTopicModel model)
  {
    return Preconditions.checkNotNull(module.provideNewsInTopicModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NewsInTopicContract.Model get()
  {
    // The provider runs first, then the module wraps its result. A null anywhere in this path
    // throws a NullPointerException.
    return Preconditions.checkNotNull(this.module.provideNewsInTopicModel(this.modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
