/*
 * Implements Factory<ApprovalContract.Model> over ApprovalModule. get() obtains an ApprovalModel
 * from modelProvider, hands it to provideApprovalModel and returns the result once checkNotNull
 * accepts it.
 */
package com.dravator.yuncai.di.module.work;

import com.dravator.yuncai.mvp.contract.work.ApprovalContract;
import com.dravator.yuncai.mvp.model.data.work.ApprovalModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApprovalModule_ProvideApprovalModelFactory implements Factory<ApprovalContract.Model> {
  private final ApprovalModule module;

  private final Provider<ApprovalModel> modelProvider;

  public ApprovalModule_ProvideApprovalModelFactory(
      ApprovalModule module, Provider<ApprovalModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ApprovalContract.Model get() {
    // No caching happens here, so each call asks modelProvider again. A null returned by the
    // module method throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideApprovalModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApprovalModule_ProvideApprovalModelFactory create(
      ApprovalModule module, Provider<ApprovalModel> modelProvider) {
    return new ApprovalModule_ProvideApprovalModelFactory(module, modelProvider);
  }

  /**
   * Applies provideApprovalModel to an ApprovalModel the caller already has, enforcing the same
   * non-null rule.
   */
  public static ApprovalContract.Model proxyProvideApprovalModel(
      ApprovalModule instance, ApprovalModel model) {
    return Preconditions.checkNotNull(
        instance.provideApprovalModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
