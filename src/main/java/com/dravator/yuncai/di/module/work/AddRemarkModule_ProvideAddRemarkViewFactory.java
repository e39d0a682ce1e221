/*
 * Exposes AddRemarkModule's stored view through the Dagger Factory interface, so get() returns
 * whatever view the module was built with.
 */
package com.dravator.yuncai.di.module.work;

import com.dravator.yuncai.mvp.contract.work.AddRemarkContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddRemarkModule_ProvideAddRemarkViewFactory implements Factory<AddRemarkContract.View> {
  private final AddRemarkModule module;

  public AddRemarkModule_ProvideAddRemarkViewFactory(AddRemarkModule module) {
    this.module = module;
  }

  @Override
  public AddRemarkContract.View get() {
    // If the module was built with a null view, this throws a NullPointerException with the
    // message below instead of returning null.
    return Preconditions.checkNotNull(
        module.provideAddRemarkView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AddRemarkModule_ProvideAddRemarkViewFactory create(AddRemarkModule module) {
    return new AddRemarkModule_ProvideAddRemarkViewFactory(module);
  }

  /**
   * Static form of get() that takes the module directly.
   */
  public static AddRemarkContract.View proxyProvideAddRemarkView(AddRemarkModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAddRemarkView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
