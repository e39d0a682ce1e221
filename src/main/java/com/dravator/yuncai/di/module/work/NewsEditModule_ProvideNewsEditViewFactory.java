/*
 * Supplies NewsEditContract.View to Dagger through NewsEditModule.provideNewsEditView, which
 * returns the view stored by the module's constructor. Both get() and the static proxy throw a
 * NullPointerException on a null view.
 */
package com.dravator.yuncai.di.module.work;

import com.dravator.yuncai.mvp.contract.work.NewsEditContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewsEditModule_ProvideNewsEditViewFactory
  implements Factory<NewsEditContract.View>
{
  private final NewsEditModule module;

  public NewsEditModule_ProvideNewsEditViewFactory(NewsEditModule module)
  {
    this.module = module;
  }

  public static NewsEditModule_ProvideNewsEditViewFactory create(NewsEditModule module)
  {
    return new NewsEditModule_ProvideNewsEditViewFactory(module);
  }

  /**
   * Works from the module argument alone, so no factory instance is needed.
   */
  public static NewsEditContract.View proxyProvideNewsEditView(NewsEditModule module)
  {
    return Preconditions.checkNotNull(module.provideNewsEditView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NewsEditContract.View get()
  {
    return Preconditions.checkNotNull(this.module.provideNewsEditView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
