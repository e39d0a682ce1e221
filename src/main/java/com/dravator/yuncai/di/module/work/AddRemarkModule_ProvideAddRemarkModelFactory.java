/*
 * Wraps AddRemarkModule's model binding as a Dagger Factory: get() pulls an AddRemarkModel from
 * modelProvider, passes it through provideAddRemarkModel and rejects a null result.
 */
package com.dravator.yuncai.di.module.work;

import com.dravator.yuncai.mvp.contract.work.AddRemarkContract;
import com.dravator.yuncai.mvp.model.data.work.AddRemarkModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddRemarkModule_ProvideAddRemarkModelFactory implements Factory<AddRemarkContract.Model> {
  private final AddRemarkModule module;

  private final Provider<AddRemarkModel> modelProvider;

  public AddRemarkModule_ProvideAddRemarkModelFactory(
      AddRemarkModule module, Provider<AddRemarkModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public AddRemarkContract.Model get() {
    // Each call asks modelProvider afresh, since this class caches nothing. If the module method
    // returns null, checkNotNull throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideAddRemarkModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AddRemarkModule_ProvideAddRemarkModelFactory create(
      AddRemarkModule module, Provider<AddRemarkModel> modelProvider) {
    return new AddRemarkModule_ProvideAddRemarkModelFactory(module, modelProvider);
  }

  /**
   * Applies the same null check as get() for a caller that already holds the module and the model,
   * with no Provider involved.
   */
  public static AddRemarkContract.Model proxyProvideAddRemarkModel(
      AddRemarkModule instance, AddRemarkModel model) {
    return Preconditions.checkNotNull(
        instance.provideAddRemarkModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
