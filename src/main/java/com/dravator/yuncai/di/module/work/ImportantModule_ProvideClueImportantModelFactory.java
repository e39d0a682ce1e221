/*
 * Supplies ImportantContract.Model to Dagger. It pulls an ImportantModel from the stored Provider
 * and passes it through ImportantModule.provideClueImportantModel, which returns the same object.
 * get() asks the provider on every call, while the static proxy takes a model that is already
 * built.
 */
package com.dravator.yuncai.di.module.work;

import com.dravator.yuncai.mvp.contract.work.ImportantContract;
import com.dravator.yuncai.mvp.model.data.work.ImportantModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImportantModule_ProvideClueImportantModelFactory
  implements Factory<ImportantContract.Model>
{
  private final ImportantModule module;
  /**
   * Source of the concrete model. Whether repeated get() calls yield the same instance depends on
   * this provider, not on this factory.
   */
  private final Provider<ImportantModel> modelProvider;

  public ImportantModule_ProvideClueImportantModelFactory(ImportantModule module, Provider<ImportantModel> modelProvider)
  {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  public static ImportantModule_ProvideClueImportantModelFactory create(ImportantModule module, Provider<ImportantModel> provider)
  {
    return new ImportantModule_ProvideClueImportantModelFactory(module, provider);
  }

  public static ImportantContract.Model proxyProvideClueImportantModel(ImportantModule module, ImportantModel model)
  {
    return Preconditions.checkNotNull(module.provideClueImportantModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ImportantContract.Model get()
  {
    // The provider is resolved first, and its model is then passed to the module. A null from
    // either step ends in a NullPointerException.
    return Preconditions.checkNotNull(this.module.provideClueImportantModel(this.modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
