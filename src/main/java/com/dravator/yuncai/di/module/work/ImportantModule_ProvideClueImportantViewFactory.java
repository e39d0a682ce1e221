/*
 * Supplies ImportantContract.View to Dagger by calling ImportantModule.provideClueImportantView,
 * which returns the view given to the module's constructor. get() and the static proxy both throw
 * a NullPointerException if that view is null.
 */
package com.dravator.yuncai.di.module.work;

import com.dravator.yuncai.mvp.contract.work.ImportantContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImportantModule_ProvideClueImportantViewFactory
  implements Factory<ImportantContract.View>
{
  private final ImportantModule module;

  public ImportantModule_ProvideClueImportantViewFactory(ImportantModule module)
  {
    this.module = module;
  }

  public static ImportantModule_ProvideClueImportantViewFactory create(ImportantModule module)
  {
    return new ImportantModule_ProvideClueImportantViewFactory(module);
  }

  /**
   * Uses the module passed in, not a stored one, so it works without an instance of this factory.
   */
  public static ImportantContract.View proxyProvideClueImportantView(ImportantModule module)
  {
    return Preconditions.checkNotNull(module.provideClueImportantView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ImportantContract.View get()
  {
    return Preconditions.checkNotNull(this.module.provideClueImportantView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
