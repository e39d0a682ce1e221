/*
 * Builds ThemeMoreListContract.Model instances for the Dagger graph. Each get() asks modelProvider
 * for a ThemeMoreListModel, hands it to the module's provideThemeMoreListModel, and throws
 * NullPointerException if the result is null. The static proxy runs the same module call and check
 * on a model the caller passes in.
 */
package com.dravator.rmtnews.di.module;

import com.dravator.rmtnews.contract.ThemeMoreListContract;
import com.dravator.rmtnews.model.data.ThemeMoreListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Factory{@code <Model>}} for {@link ThemeMoreListModule#provideThemeMoreListModel(ThemeMoreListModel)}.
 */
public final class ThemeMoreListModule_ProvideThemeMoreListModelFactory implements Factory<ThemeMoreListContract.Model> {
  private final ThemeMoreListModule module;

  /**
   * Queried once per get(); whether the same ThemeMoreListModel comes back each time depends on
   * how this provider is scoped.
   */
  private final Provider<ThemeMoreListModel> modelProvider;

  public ThemeMoreListModule_ProvideThemeMoreListModelFactory(
      ThemeMoreListModule module, Provider<ThemeMoreListModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ThemeMoreListContract.Model get() {
    // The module method returns its argument as is, so a null from the provider is what would
    // trigger this check.
    return Preconditions.checkNotNull(
        module.provideThemeMoreListModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ThemeMoreListModule_ProvideThemeMoreListModelFactory create(
      ThemeMoreListModule module, Provider<ThemeMoreListModel> modelProvider) {
    return new ThemeMoreListModule_ProvideThemeMoreListModelFactory(module, modelProvider);
  }

  /**
   * Avoids building a factory when the caller already holds both the module and the model; the
   * null rule is the same as in get().
   */
  public static ThemeMoreListContract.Model proxyProvideThemeMoreListModel(
      ThemeMoreListModule instance, ThemeMoreListModel model) {
    return Preconditions.checkNotNull(
        instance.provideThemeMoreListModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
