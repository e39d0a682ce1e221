/*
 * Serves ApproveTopicModule's stored view as a Factory<ApproveTopicContract.View>, delegating each
 * get() to provideApproveTopicView.
 */
package com.dravator.yuncai.di.module.work;

import com.dravator.yuncai.mvp.contract.work.ApproveTopicContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApproveTopicModule_ProvideApproveTopicViewFactory implements Factory<ApproveTopicContract.View> {
  private final ApproveTopicModule module;

  public ApproveTopicModule_ProvideApproveTopicViewFactory(ApproveTopicModule module) {
    this.module = module;
  }

  @Override
  public ApproveTopicContract.View get() {
    // If the module's view is null, checkNotNull throws a NullPointerException with the message
    // below, so callers of get() never receive null.
    return Preconditions.checkNotNull(
        module.provideApproveTopicView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApproveTopicModule_ProvideApproveTopicViewFactory create(
      ApproveTopicModule module) {
    return new ApproveTopicModule_ProvideApproveTopicViewFactory(module);
  }

  /**
   * Static counterpart of get() for a module passed in by the caller, with the identical null
   * check.
   */
  public static ApproveTopicContract.View proxyProvideApproveTopicView(
      ApproveTopicModule instance) {
    return Preconditions.checkNotNull(
        instance.provideApproveTopicView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
