/*
 * Turns ApplyTopicModule's model binding into a Factory<ApplyTopicContract.Model>. The constructor
 * or create() stores the module and a Provider<ApplyTopicModel>, and get() chains them.
 */
package com.dravator.yuncai.di.module.work;

import com.dravator.yuncai.mvp.contract.work.ApplyTopicContract;
import com.dravator.yuncai.mvp.model.data.work.ApplyTopicModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplyTopicModule_ProvideTopicListModelFactory implements Factory<ApplyTopicContract.Model> {
  private final ApplyTopicModule module;

  private final Provider<ApplyTopicModel> modelProvider;

  public ApplyTopicModule_ProvideTopicListModelFactory(
      ApplyTopicModule module, Provider<ApplyTopicModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ApplyTopicContract.Model get() {
    // modelProvider.get() runs before the module method on every call, since nothing is cached
    // here. A null result fails checkNotNull with a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideTopicListModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplyTopicModule_ProvideTopicListModelFactory create(
      ApplyTopicModule module, Provider<ApplyTopicModel> modelProvider) {
    return new ApplyTopicModule_ProvideTopicListModelFactory(module, modelProvider);
  }

  /**
   * Lets a caller holding the module and an ApplyTopicModel apply the binding directly, under the
   * same non-null rule as get().
   */
  public static ApplyTopicContract.Model proxyProvideTopicListModel(
      ApplyTopicModule instance, ApplyTopicModel model) {
    return Preconditions.checkNotNull(
        instance.provideTopicListModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
