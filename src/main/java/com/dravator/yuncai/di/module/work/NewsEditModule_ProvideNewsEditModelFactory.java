/*
 * Supplies NewsEditContract.Model to Dagger. It takes a NewsEditModel from the stored Provider and
 * passes it through NewsEditModule.provideNewsEditModel, which returns it unchanged. get() queries
 * the provider on every call; the static proxy accepts a model built elsewhere.
 */
package com.dravator.yuncai.di.module.work;

import com.dravator.yuncai.mvp.contract.work.NewsEditContract;
import com.dravator.yuncai.mvp.model.data.work.NewsEditModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsEditModule_ProvideNewsEditModelFactory
  implements Factory<NewsEditContract.Model>
{
  private final NewsEditModule module;
  /**
   * Asked once per get(). Sharing of instances across calls is decided by this provider, not by
   * this factory.
   */
  private final Provider<NewsEditModel> modelProvider;

  public NewsEditModule_ProvideNewsEditModelFactory(NewsEditModule module, Provider<NewsEditModel> modelProvider)
  {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  public static NewsEditModule_ProvideNewsEditModelFactory create(NewsEditModule module, Provider<NewsEditModel> provider)
  {
    return new NewsEditModule_ProvideNewsEditModelFactory(module, provider);
  }

  public static NewsEditContract.Model proxyProvideNewsEditModel(NewsEditModule module, NewsEditModel model)
  {
    return Preconditions.checkNotNull(module.provideNewsEditModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NewsEditContract.Model get()
  {
    // The model is fetched from the provider before the module is called. A null return raises a
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(this.module.provideNewsEditModel(this.modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
