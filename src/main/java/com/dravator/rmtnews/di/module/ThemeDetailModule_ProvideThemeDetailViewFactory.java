/*
 * Exposes the ThemeDetailContract.View held by a ThemeDetailModule. Both get() and the static
 * proxy call provideThemeDetailView and throw NullPointerException with a fixed message when it
 * returns null. As a result, a module constructed with a null view fails at the first injection.
 */
package com.dravator.rmtnews.di.module;

import com.dravator.rmtnews.contract.ThemeDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory{@code <View>}} for {@link ThemeDetailModule#provideThemeDetailView()}.
 */
public final class ThemeDetailModule_ProvideThemeDetailViewFactory implements Factory<ThemeDetailContract.View> {
  /**
   * Fixed at construction; each get() reads the view from this module.
   */
  private final ThemeDetailModule module;

  public ThemeDetailModule_ProvideThemeDetailViewFactory(ThemeDetailModule module) {
    this.module = module;
  }

  @Override
  public ThemeDetailContract.View get() {
    return Preconditions.checkNotNull(
        module.provideThemeDetailView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point for the component; equivalent to calling the constructor.
   */
  public static ThemeDetailModule_ProvideThemeDetailViewFactory create(ThemeDetailModule module) {
    return new ThemeDetailModule_ProvideThemeDetailViewFactory(module);
  }

  /**
   * Null-checked lookup for callers holding a module instance but no factory.
   */
  public static ThemeDetailContract.View proxyProvideThemeDetailView(ThemeDetailModule instance) {
    return Preconditions.checkNotNull(
        instance.provideThemeDetailView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
