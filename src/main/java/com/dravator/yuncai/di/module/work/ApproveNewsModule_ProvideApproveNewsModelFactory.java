/*
 * Provides ApproveNewsContract.Model through Dagger's Factory interface by feeding
 * ApproveNewsModule.provideApproveNewsModel with an ApproveNewsModel drawn from modelProvider.
 */
package com.dravator.yuncai.di.module.work;

import com.dravator.yuncai.mvp.contract.work.ApproveNewsContract;
import com.dravator.yuncai.mvp.model.data.work.ApproveNewsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApproveNewsModule_ProvideApproveNewsModelFactory implements Factory<ApproveNewsContract.Model> {
  private final ApproveNewsModule module;

  private final Provider<ApproveNewsModel> modelProvider;

  public ApproveNewsModule_ProvideApproveNewsModelFactory(
      ApproveNewsModule module, Provider<ApproveNewsModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ApproveNewsContract.Model get() {
    // Because this class keeps no instance, every call pulls a new value from modelProvider. If
    // the module method returns null, checkNotNull throws a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.provideApproveNewsModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApproveNewsModule_ProvideApproveNewsModelFactory create(
      ApproveNewsModule module, Provider<ApproveNewsModel> modelProvider) {
    return new ApproveNewsModule_ProvideApproveNewsModelFactory(module, modelProvider);
  }

  /**
   * For a caller that already has both the module and an ApproveNewsModel, this applies the
   * binding directly under the same null rule.
   */
  public static ApproveNewsContract.Model proxyProvideApproveNewsModel(
      ApproveNewsModule instance, ApproveNewsModel model) {
    return Preconditions.checkNotNull(
        instance.provideApproveNewsModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
