/*
 * Exposes the ThemeMoreListContract.View stored in a ThemeMoreListModule. get() and the static
 * proxy both call provideThemeMoreListView and throw NullPointerException with a fixed message if
 * it returns null. Because the module keeps its view in a field, each call returns the same
 * reference.
 */
package com.dravator.rmtnews.di.module;

import com.dravator.rmtnews.contract.ThemeMoreListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory{@code <View>}} for {@link ThemeMoreListModule#provideThemeMoreListView()}.
 */
public final class ThemeMoreListModule_ProvideThemeMoreListViewFactory implements Factory<ThemeMoreListContract.View> {
  /**
   * Fixed at construction; get() delegates to this module each time it is called.
   */
  private final ThemeMoreListModule module;

  public ThemeMoreListModule_ProvideThemeMoreListViewFactory(ThemeMoreListModule module) {
    this.module = module;
  }

  @Override
  public ThemeMoreListContract.View get() {
    return Preconditions.checkNotNull(
        module.provideThemeMoreListView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point for the component; equivalent to calling the constructor.
   */
  public static ThemeMoreListModule_ProvideThemeMoreListViewFactory create(ThemeMoreListModule module) {
    return new ThemeMoreListModule_ProvideThemeMoreListViewFactory(module);
  }

  /**
   * Same null-checked lookup as get(), taking the module directly.
   */
  public static ThemeMoreListContract.View proxyProvideThemeMoreListView(ThemeMoreListModule instance) {
    return Preconditions.checkNotNull(
        instance.provideThemeMoreListView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
