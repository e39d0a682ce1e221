/*
 * Supplies NewsTemplateListContract.Model to Dagger. It takes a NewsTemplateListModel from the
 * stored Provider and passes it through NewsTemplateListModule.provideNewsTemplateListModel, which
 * returns it as is. get() resolves the provider on every call; the static proxy skips the provider
 * and uses the model it is handed.
 */
package com.dravator.yuncai.di.module.work;

import com.dravator.yuncai.mvp.contract.work.NewsTemplateListContract;
import com.dravator.yuncai.mvp.model.data.work.NewsTemplateListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsTemplateListModule_ProvideNewsTemplateListModelFactory
  implements Factory<NewsTemplateListContract.Model>
{
  private final NewsTemplateListModule module;
  /**
   * Resolved once per get(). Whether callers see one shared model or new ones depends on this
   * provider, because the factory holds no result.
   */
  private final Provider<NewsTemplateListModel> modelProvider;

  public NewsTemplateListModule_ProvideNewsTemplateListModelFactory(NewsTemplateListModule module, Provider<NewsTemplateListModel> modelProvider)
  {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  public static NewsTemplateListModule_ProvideNewsTemplateListModelFactory create(NewsTemplateListModule module, Provider<NewsTemplateListModel> provider)
  {
    return new NewsTemplateListModule_ProvideNewsTemplateListModelFactory(module, provider);
  }

  public static NewsTemplateListContract.Model proxyProvideNewsTemplateListModel(NewsTemplateListModule module, NewsTemplateListModel model)
  {
    return Preconditions.checkNotNull(module.provideNewsTemplateListModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NewsTemplateListContract.Model get()
  {
    // The provider is resolved before the module is called. A null model returned by the module
    // raises a NullPointerException with the message shown.
    return Preconditions.checkNotNull(this.module.provideNewsTemplateListModel(this.modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
