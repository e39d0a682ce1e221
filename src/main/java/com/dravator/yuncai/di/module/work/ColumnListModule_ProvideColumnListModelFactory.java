/*
 * Wraps ColumnListModule.provideColumnListModel as a Factory<ColumnListContract.Model>, with
 * modelProvider supplying the ColumnListModel argument each time. create() is a static shortcut
 * for the constructor.
 */
package com.dravator.yuncai.di.module.work;

import com.dravator.yuncai.mvp.contract.work.ColumnListContract;
import com.dravator.yuncai.mvp.model.data.work.ColumnListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ColumnListModule_ProvideColumnListModelFactory implements Factory<ColumnListContract.Model> {
  private final ColumnListModule module;

  private final Provider<ColumnListModel> modelProvider;

  public ColumnListModule_ProvideColumnListModelFactory(
      ColumnListModule module, Provider<ColumnListModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ColumnListContract.Model get() {
    // Nothing is cached, so each call triggers modelProvider.get() before the module method. A
    // null result makes checkNotNull throw a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideColumnListModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ColumnListModule_ProvideColumnListModelFactory create(
      ColumnListModule module, Provider<ColumnListModel> modelProvider) {
    return new ColumnListModule_ProvideColumnListModelFactory(module, modelProvider);
  }

  /**
   * Direct path for a caller already holding the module and a ColumnListModel, keeping the same
   * non-null check as get().
   */
  public static ColumnListContract.Model proxyProvideColumnListModel(
      ColumnListModule instance, ColumnListModel model) {
    return Preconditions.checkNotNull(
        instance.provideColumnListModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
