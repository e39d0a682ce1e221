/*
 * Backs ApproveTopicContract.Model with a Factory that combines ApproveTopicModule and a
 * Provider<ApproveTopicModel>. get() feeds the provider's value into provideApproveTopicModel.
 */
package com.dravator.yuncai.di.module.work;

import com.dravator.yuncai.mvp.contract.work.ApproveTopicContract;
import com.dravator.yuncai.mvp.model.data.work.ApproveTopicModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApproveTopicModule_ProvideApproveTopicModelFactory implements Factory<ApproveTopicContract.Model> {
  private final ApproveTopicModule module;

  private final Provider<ApproveTopicModel> modelProvider;

  public ApproveTopicModule_ProvideApproveTopicModelFactory(
      ApproveTopicModule module, Provider<ApproveTopicModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ApproveTopicContract.Model get() {
    // The provider is consulted on every call because this class stores no result. A null from the
    // module method makes checkNotNull throw a NullPointerException with this message instead of
    // returning it.
    return Preconditions.checkNotNull(
        module.provideApproveTopicModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApproveTopicModule_ProvideApproveTopicModelFactory create(
      ApproveTopicModule module, Provider<ApproveTopicModel> modelProvider) {
    return new ApproveTopicModule_ProvideApproveTopicModelFactory(module, modelProvider);
  }

  /**
   * Runs provideApproveTopicModel on a caller-supplied module and ApproveTopicModel, without any
   * Provider, under the same non-null rule.
   */
  public static ApproveTopicContract.Model proxyProvideApproveTopicModel(
      ApproveTopicModule instance, ApproveTopicModel model) {
    return Preconditions.checkNotNull(
        instance.provideApproveTopicModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
