/*
 * Wraps ApprovalModule.provideApprovalView as a Factory, so every get() returns the view the
 * module stored at construction.
 */
package com.dravator.yuncai.di.module.work;

import com.dravator.yuncai.mvp.contract.work.ApprovalContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApprovalModule_ProvideApprovalViewFactory implements Factory<ApprovalContract.View> {
  private final ApprovalModule module;

  public ApprovalModule_ProvideApprovalViewFactory(ApprovalModule module) {
    this.module = module;
  }

  @Override
  public ApprovalContract.View get() {
    // Throws a NullPointerException with the message below when the module holds a null view, so
    // null never reaches the caller.
    return Preconditions.checkNotNull(
        module.provideApprovalView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApprovalModule_ProvideApprovalViewFactory create(ApprovalModule module) {
    return new ApprovalModule_ProvideApprovalViewFactory(module);
  }

  /**
   * Static equivalent of get() for a given module.
   */
  public static ApprovalContract.View proxyProvideApprovalView(ApprovalModule instance) {
    return Preconditions.checkNotNull(
        instance.provideApprovalView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
