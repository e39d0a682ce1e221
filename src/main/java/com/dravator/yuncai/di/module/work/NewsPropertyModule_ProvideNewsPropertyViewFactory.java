/*
 * Supplies NewsPropertyContract.View to Dagger by calling
 * NewsPropertyModule.provideNewsPropertyView, which returns the view stored by the module's
 * constructor. get() and the static proxy both fail with a NullPointerException when that view is
 * null.
 */
package com.dravator.yuncai.di.module.work;

import com.dravator.yuncai.mvp.contract.work.NewsPropertyContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewsPropertyModule_ProvideNewsPropertyViewFactory
  implements Factory<NewsPropertyContract.View>
{
  private final NewsPropertyModule module;

  public NewsPropertyModule_ProvideNewsPropertyViewFactory(NewsPropertyModule module)
  {
    this.module = module;
  }

  public static NewsPropertyModule_ProvideNewsPropertyViewFactory create(NewsPropertyModule module)
  {
    return new NewsPropertyModule_ProvideNewsPropertyViewFactory(module);
  }

  /**
   * Reads from the module argument rather than a field, so callers need no factory instance.
   */
  public static NewsPropertyContract.View proxyProvideNewsPropertyView(NewsPropertyModule module)
  {
    return Preconditions.checkNotNull(module.provideNewsPropertyView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NewsPropertyContract.View get()
  {
    return Preconditions.checkNotNull(this.module.provideNewsPropertyView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
