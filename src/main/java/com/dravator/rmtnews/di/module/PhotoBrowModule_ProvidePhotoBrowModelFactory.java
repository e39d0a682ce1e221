/*
 * Supplies PhotoBrowContract.Model to the Dagger graph. On each get() it pulls a PhotoBrowModel
 * from modelProvider, passes it through the module's providePhotoBrowModel, and rejects a null
 * result with NullPointerException. The static proxy does the same step for a model the caller
 * already has.
 */
package com.dravator.rmtnews.di.module;

import com.dravator.rmtnews.contract.PhotoBrowContract;
import com.dravator.rmtnews.model.data.PhotoBrowModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PhotoBrowModule_ProvidePhotoBrowModelFactory
    implements Factory<PhotoBrowContract.Model> {
  private final PhotoBrowModule module;

  /**
   * Supplies the concrete model that the module method retypes as the contract Model.
   */
  private final Provider<PhotoBrowModel> modelProvider;

  public PhotoBrowModule_ProvidePhotoBrowModelFactory(
      PhotoBrowModule module, Provider<PhotoBrowModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public PhotoBrowContract.Model get() {
    // modelProvider.get() runs on every call, so whether each call gets a new PhotoBrowModel
    // depends on how that provider is scoped, not on this factory.
    return Preconditions.checkNotNull(
        module.providePhotoBrowModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PhotoBrowModule_ProvidePhotoBrowModelFactory create(
      PhotoBrowModule module, Provider<PhotoBrowModel> modelProvider) {
    return new PhotoBrowModule_ProvidePhotoBrowModelFactory(module, modelProvider);
  }

  /**
   * Takes the model directly instead of a provider; useful when the caller has already resolved
   * the dependency.
   */
  public static PhotoBrowContract.Model proxyProvidePhotoBrowModel(
      PhotoBrowModule instance, PhotoBrowModel model) {
    return Preconditions.checkNotNull(
        instance.providePhotoBrowModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
