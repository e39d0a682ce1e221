/*
 * Supplies NewsPropertyContract.Model to Dagger. It gets a NewsPropertyModel from the stored
 * Provider and passes it through NewsPropertyModule.provideNewsPropertyModel, which hands the same
 * object back. get() calls the provider each time, whereas the static proxy receives a model the
 * caller already holds.
 */
package com.dravator.yuncai.di.module.work;

import com.dravator.yuncai.mvp.contract.work.NewsPropertyContract;
import com.dravator.yuncai.mvp.model.data.work.NewsPropertyModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsPropertyModule_ProvideNewsPropertyModelFactory
  implements Factory<NewsPropertyContract.Model>
{
  private final NewsPropertyModule module;
  /**
   * Called once per get(). Any reuse of a single model instance comes from this provider, since
   * this factory caches nothing.
   */
  private final Provider<NewsPropertyModel> modelProvider;

  public NewsPropertyModule_ProvideNewsPropertyModelFactory(NewsPropertyModule module, Provider<NewsPropertyModel> modelProvider)
  {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  public static NewsPropertyModule_ProvideNewsPropertyModelFactory create(NewsPropertyModule module, Provider<NewsPropertyModel> provider)
  {
    return new NewsPropertyModule_ProvideNewsPropertyModelFactory(module, provider);
  }

  public static NewsPropertyContract.Model proxyProvideNewsPropertyModel(NewsPropertyModule module, NewsPropertyModel model)
  {
    return Preconditions.checkNotNull(module.provideNewsPropertyModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NewsPropertyContract.Model get()
  {
    // The model is resolved from the provider before the module method runs. A null result ends in
    // a NullPointerException with the message shown.
    return Preconditions.checkNotNull(this.module.provideNewsPropertyModel(this.modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
