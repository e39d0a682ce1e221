/*
 * Connects ApprovalTopicModule to Dagger's Factory interface for ApprovalTopicContract.Model. It
 * pairs the module with a Provider<ApprovalTopicModel> that supplies the argument to
 * provideApprovalModel.
 */
package com.dravator.yuncai.di.module.work;

import com.dravator.yuncai.mvp.contract.work.ApprovalTopicContract;
import com.dravator.yuncai.mvp.model.data.work.ApprovalTopicModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApprovalTopicModule_ProvideApprovalModelFactory implements Factory<ApprovalTopicContract.Model> {
  private final ApprovalTopicModule module;

  private final Provider<ApprovalTopicModel> modelProvider;

  public ApprovalTopicModule_ProvideApprovalModelFactory(
      ApprovalTopicModule module, Provider<ApprovalTopicModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ApprovalTopicContract.Model get() {
    // On each call this fetches a fresh value from modelProvider, passes it through the module,
    // then rejects null via checkNotNull, which throws a NullPointerException with this message.
    // Nothing is cached in this class.
    return Preconditions.checkNotNull(
        module.provideApprovalModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApprovalTopicModule_ProvideApprovalModelFactory create(
      ApprovalTopicModule module, Provider<ApprovalTopicModel> modelProvider) {
    return new ApprovalTopicModule_ProvideApprovalModelFactory(module, modelProvider);
  }

  /**
   * Skips the Provider for a caller that already holds an ApprovalTopicModel, keeping the non-null
   * check.
   */
  public static ApprovalTopicContract.Model proxyProvideApprovalModel(
      ApprovalTopicModule instance, ApprovalTopicModel model) {
    return Preconditions.checkNotNull(
        instance.provideApprovalModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
