/*
 * Adapts ColumnListModule.provideColumnListView to Dagger's Factory interface, so that a component
 * can obtain the ColumnListContract.View. Both get() and the static proxy call the module and
 * reject a null result with a NullPointerException that carries the given message.
 */
package com.dravator.yuncai.di.module.work;

import com.dravator.yuncai.mvp.contract.work.ColumnListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ColumnListModule_ProvideColumnListViewFactory
  implements Factory<ColumnListContract.View>
{
  /**
   * The factory stores no result, so each get() calls the module's provider method again.
   */
  private final ColumnListModule module;

  public ColumnListModule_ProvideColumnListViewFactory(ColumnListModule module)
  {
    this.module = module;
  }

  public static ColumnListModule_ProvideColumnListViewFactory create(ColumnListModule module)
  {
    return new ColumnListModule_ProvideColumnListViewFactory(module);
  }

  /**
   * Takes the module as an argument instead of the stored field, so callers can use it without
   * building a factory.
   */
  public static ColumnListContract.View proxyProvideColumnListView(ColumnListModule module)
  {
    return Preconditions.checkNotNull(module.provideColumnListView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ColumnListContract.View get()
  {
    return Preconditions.checkNotNull(this.module.provideColumnListView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
