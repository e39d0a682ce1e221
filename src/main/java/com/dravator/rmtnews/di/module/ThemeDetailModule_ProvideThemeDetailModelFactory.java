/*
 * Turns a ThemeDetailModel provider into a source of ThemeDetailContract.Model. Each get()
 * resolves the model from modelProvider and passes it to the module's provideThemeDetailModel. A
 * null result raises NullPointerException. The static proxy skips the provider and applies the
 * same steps to a model the caller supplies.
 */
package com.dravator.rmtnews.di.module;

import com.dravator.rmtnews.contract.ThemeDetailContract;
import com.dravator.rmtnews.model.data.ThemeDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Factory{@code <Model>}} for {@link ThemeDetailModule#provideThemeDetailModel(ThemeDetailModel)}.
 */
public final class ThemeDetailModule_ProvideThemeDetailModelFactory implements Factory<ThemeDetailContract.Model> {
  private final ThemeDetailModule module;

  /**
   * Resolved on every get(), so instance reuse is decided by this provider's own scoping.
   */
  private final Provider<ThemeDetailModel> modelProvider;

  public ThemeDetailModule_ProvideThemeDetailModelFactory(
      ThemeDetailModule module, Provider<ThemeDetailModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ThemeDetailContract.Model get() {
    // The provider is called before the module method, so a failure while building the model
    // surfaces here rather than inside the module.
    return Preconditions.checkNotNull(
        module.provideThemeDetailModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ThemeDetailModule_ProvideThemeDetailModelFactory create(
      ThemeDetailModule module, Provider<ThemeDetailModel> modelProvider) {
    return new ThemeDetailModule_ProvideThemeDetailModelFactory(module, modelProvider);
  }

  /**
   * Bypasses the provider; the caller passes an already-built model and receives it back typed as
   * the contract Model, or a NullPointerException.
   */
  public static ThemeDetailContract.Model proxyProvideThemeDetailModel(
      ThemeDetailModule instance, ThemeDetailModel model) {
    return Preconditions.checkNotNull(
        instance.provideThemeDetailModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
