/*
 * Hands the NewsListContract.View held by a NewsListModule to the Dagger graph. Both get() and the
 * static proxy call the module's provideNewsListView and throw NullPointerException with a fixed
 * message if it returns null. The module reference is fixed when the factory is built.
 */
package com.dravator.rmtnews.di.module;

import com.dravator.rmtnews.contract.NewsListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewsListModule_ProvideNewsListViewFactory
    implements Factory<NewsListContract.View> {
  private final NewsListModule module;

  public NewsListModule_ProvideNewsListViewFactory(NewsListModule module) {
    this.module = module;
  }

  @Override
  public NewsListContract.View get() {
    return Preconditions.checkNotNull(
        module.provideNewsListView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point for the component; equivalent to calling the constructor.
   */
  public static NewsListModule_ProvideNewsListViewFactory create(NewsListModule module) {
    return new NewsListModule_ProvideNewsListViewFactory(module);
  }

  /**
   * Lets a caller that already holds a module instance get the view without building a factory,
   * applying the same null check as get().
   */
  public static NewsListContract.View proxyProvideNewsListView(NewsListModule instance) {
    return Preconditions.checkNotNull(
        instance.provideNewsListView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
