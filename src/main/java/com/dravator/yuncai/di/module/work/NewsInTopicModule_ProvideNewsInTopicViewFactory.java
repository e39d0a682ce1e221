/*
 * Supplies NewsInTopicContract.View to Dagger by calling NewsInTopicModule.provideNewsInTopicView,
 * which returns the view held since the module was constructed. get() and the static proxy share
 * the same null check.
 */
package com.dravator.yuncai.di.module.work;

import com.dravator.yuncai.mvp.contract.work.NewsInTopicContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewsInTopicModule_ProvideNewsInTopicViewFactory
  implements Factory<NewsInTopicContract.View>
{
  private final NewsInTopicModule module;

  public NewsInTopicModule_ProvideNewsInTopicViewFactory(NewsInTopicModule module)
  {
    this.module = module;
  }

  public static NewsInTopicModule_ProvideNewsInTopicViewFactory create(NewsInTopicModule module)
  {
    return new NewsInTopicModule_ProvideNewsInTopicViewFactory(module);
  }

  /**
   * Takes the module as a parameter, so it can run without creating this factory.
   */
  public static NewsInTopicContract.View proxyProvideNewsInTopicView(NewsInTopicModule module)
  {
    return Preconditions.checkNotNull(module.provideNewsInTopicView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NewsInTopicContract.View get()
  {
    return Preconditions.checkNotNull(this.module.provideNewsInTopicView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
