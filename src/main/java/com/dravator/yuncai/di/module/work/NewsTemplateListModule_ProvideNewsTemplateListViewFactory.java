/*
 * Supplies NewsTemplateListContract.View to Dagger via
 * NewsTemplateListModule.provideNewsTemplateListView, which returns the view kept since the module
 * was built. Both get() and the static proxy throw a NullPointerException if it is null.
 */
package com.dravator.yuncai.di.module.work;

import com.dravator.yuncai.mvp.contract.work.NewsTemplateListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewsTemplateListModule_ProvideNewsTemplateListViewFactory
  implements Factory<NewsTemplateListContract.View>
{
  private final NewsTemplateListModule module;

  public NewsTemplateListModule_ProvideNewsTemplateListViewFactory(NewsTemplateListModule module)
  {
    this.module = module;
  }

  public static NewsTemplateListModule_ProvideNewsTemplateListViewFactory create(NewsTemplateListModule module)
  {
    return new NewsTemplateListModule_ProvideNewsTemplateListViewFactory(module);
  }

  /**
   * Operates on the module passed in, so it can be used without constructing this factory. It
   * applies the same null check as get().
   */
  public static NewsTemplateListContract.View proxyProvideNewsTemplateListView(NewsTemplateListModule module)
  {
    return Preconditions.checkNotNull(module.provideNewsTemplateListView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NewsTemplateListContract.View get()
  {
    return Preconditions.checkNotNull(this.module.provideNewsTemplateListView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
