/*
 * Presents ApprovalTopicModule.provideApprovalView as a Factory<ApprovalTopicContract.View>. The
 * factory keeps only the module and asks it for the view on each get().
 */
package com.dravator.yuncai.di.module.work;

import com.dravator.yuncai.mvp.contract.work.ApprovalTopicContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApprovalTopicModule_ProvideApprovalViewFactory implements Factory<ApprovalTopicContract.View> {
  private final ApprovalTopicModule module;

  public ApprovalTopicModule_ProvideApprovalViewFactory(ApprovalTopicModule module) {
    this.module = module;
  }

  @Override
  public ApprovalTopicContract.View get() {
    // A null view stored in the module surfaces here as a NullPointerException carrying the
    // message below.
    return Preconditions.checkNotNull(
        module.provideApprovalView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApprovalTopicModule_ProvideApprovalViewFactory create(
      ApprovalTopicModule module) {
    return new ApprovalTopicModule_ProvideApprovalViewFactory(module);
  }

  /**
   * Performs the same lookup and null check as get(), called statically with an explicit module.
   */
  public static ApprovalTopicContract.View proxyProvideApprovalView(ApprovalTopicModule instance) {
    return Preconditions.checkNotNull(
        instance.provideApprovalView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
