/*
 * Supplies WapDetailContract.Model to the Dagger graph. Each get() pulls a WapDetailModel from
 * modelProvider, runs it through the module's provideWapDetailModel, and throws
 * NullPointerException if the result is null. The static proxy applies the same steps to a model
 * the caller passes in.
 */
package com.dravator.rmtnews.di.module;

import com.dravator.rmtnews.contract.WapDetailContract;
import com.dravator.rmtnews.model.data.WapDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WapDetailModule_ProvideWapDetailModelFactory
    implements Factory<WapDetailContract.Model> {
  private final WapDetailModule module;

  /**
   * Resolved on each get(); whether the same WapDetailModel is reused depends on this provider's
   * scoping.
   */
  private final Provider<WapDetailModel> modelProvider;

  public WapDetailModule_ProvideWapDetailModelFactory(
      WapDetailModule module, Provider<WapDetailModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public WapDetailContract.Model get() {
    // The provider is called first, so errors while building the model surface from this line.
    return Preconditions.checkNotNull(
        module.provideWapDetailModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WapDetailModule_ProvideWapDetailModelFactory create(
      WapDetailModule module, Provider<WapDetailModel> modelProvider) {
    return new WapDetailModule_ProvideWapDetailModelFactory(module, modelProvider);
  }

  /**
   * Bypasses the provider when the caller already has the model; same null rule as get().
   */
  public static WapDetailContract.Model proxyProvideWapDetailModel(
      WapDetailModule instance, WapDetailModel model) {
    return Preconditions.checkNotNull(
        instance.provideWapDetailModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
