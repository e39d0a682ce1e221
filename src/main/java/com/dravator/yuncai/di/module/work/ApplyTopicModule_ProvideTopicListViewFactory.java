/*
 * Adapts ApplyTopicModule.provideTopicListView to the Factory interface, holding only the module
 * and reading its view on each get().
 */
package com.dravator.yuncai.di.module.work;

import com.dravator.yuncai.mvp.contract.work.ApplyTopicContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplyTopicModule_ProvideTopicListViewFactory implements Factory<ApplyTopicContract.View> {
  private final ApplyTopicModule module;

  public ApplyTopicModule_ProvideTopicListViewFactory(ApplyTopicModule module) {
    this.module = module;
  }

  @Override
  public ApplyTopicContract.View get() {
    // A module constructed with a null view makes this throw a NullPointerException with the
    // message below rather than return null.
    return Preconditions.checkNotNull(
        module.provideTopicListView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplyTopicModule_ProvideTopicListViewFactory create(ApplyTopicModule module) {
    return new ApplyTopicModule_ProvideTopicListViewFactory(module);
  }

  /**
   * Static variant of get() for callers that pass the module in.
   */
  public static ApplyTopicContract.View proxyProvideTopicListView(ApplyTopicModule instance) {
    return Preconditions.checkNotNull(
        instance.provideTopicListView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
