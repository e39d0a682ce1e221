/*
 * Adapts ApproveNewsModule.provideApproveNewsView to a Factory, returning the module's stored view
 * on each get().
 */
package com.dravator.yuncai.di.module.work;

import com.dravator.yuncai.mvp.contract.work.ApproveNewsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApproveNewsModule_ProvideApproveNewsViewFactory implements Factory<ApproveNewsContract.View> {
  private final ApproveNewsModule module;

  public ApproveNewsModule_ProvideApproveNewsViewFactory(ApproveNewsModule module) {
    this.module = module;
  }

  @Override
  public ApproveNewsContract.View get() {
    // Rather than returning null, this throws a NullPointerException with the message below when
    // the module was built with a null view.
    return Preconditions.checkNotNull(
        module.provideApproveNewsView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApproveNewsModule_ProvideApproveNewsViewFactory create(ApproveNewsModule module) {
    return new ApproveNewsModule_ProvideApproveNewsViewFactory(module);
  }

  /**
   * Static version of get() that takes the module as an argument.
   */
  public static ApproveNewsContract.View proxyProvideApproveNewsView(ApproveNewsModule instance) {
    return Preconditions.checkNotNull(
        instance.provideApproveNewsView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
