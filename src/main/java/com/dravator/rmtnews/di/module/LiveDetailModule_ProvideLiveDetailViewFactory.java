/*
 * Dagger Factory for the LiveDetail contract View. get() returns the module's view after a null
 * check. create and the static proxy method each reach the same checked call.
 */
package com.dravator.rmtnews.di.module;

import com.dravator.rmtnews.contract.LiveDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LiveDetailModule_ProvideLiveDetailViewFactory implements Factory<LiveDetailContract.View> {
  private final LiveDetailModule module;

  public LiveDetailModule_ProvideLiveDetailViewFactory(LiveDetailModule module) {
    this.module = module;
  }

  @Override
  public LiveDetailContract.View get() {
    // A null view held by the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideLiveDetailView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LiveDetailModule_ProvideLiveDetailViewFactory create(LiveDetailModule module) {
    return new LiveDetailModule_ProvideLiveDetailViewFactory(module);
  }

  public static LiveDetailContract.View proxyProvideLiveDetailView(LiveDetailModule instance) {
    return Preconditions.checkNotNull(instance.provideLiveDetailView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
