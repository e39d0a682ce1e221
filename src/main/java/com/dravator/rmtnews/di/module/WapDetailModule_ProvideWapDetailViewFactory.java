/*
 * Exposes the WapDetailContract.View held by a WapDetailModule. Both get() and the static proxy
 * call provideWapDetailView and throw NullPointerException with a fixed message when it returns
 * null, which is the case if the module was built with a null activity.
 */
package com.dravator.rmtnews.di.module;

import com.dravator.rmtnews.contract.WapDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WapDetailModule_ProvideWapDetailViewFactory
    implements Factory<WapDetailContract.View> {
  private final WapDetailModule module;

  public WapDetailModule_ProvideWapDetailViewFactory(WapDetailModule module) {
    this.module = module;
  }

  @Override
  public WapDetailContract.View get() {
    return Preconditions.checkNotNull(
        module.provideWapDetailView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point for the component; equivalent to calling the constructor.
   */
  public static WapDetailModule_ProvideWapDetailViewFactory create(WapDetailModule module) {
    return new WapDetailModule_ProvideWapDetailViewFactory(module);
  }

  /**
   * Same null-checked lookup as get(), for a caller holding the module directly.
   */
  public static WapDetailContract.View proxyProvideWapDetailView(WapDetailModule instance) {
    return Preconditions.checkNotNull(
        instance.provideWapDetailView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
