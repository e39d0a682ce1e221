/*
 * Implements SplashComponent with a builder that insists on an AppComponent before build succeeds.
 */
package com.dravator.yuncai.di.component.splash;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.yuncai.di.module.splash.SplashModule;
import com.dravator.yuncai.mvp.ui.splash.SplashActivity;

import dagger.internal.Preconditions;

public final class DaggerSplashComponent implements SplashComponent {
  /**
   * The builder's AppComponent is checked but never kept, so the component holds no state.
   */
  private DaggerSplashComponent(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Leaves the activity unchanged, so SplashActivity receives no injected values here.
   */
  @Override
  public void inject(SplashActivity activity) {
  }

  public static final class Builder {
    /**
     * Stays null until appComponent is called, and build rejects that null state.
     */
    private AppComponent appComponent;

    private Builder() {
    }

    public SplashComponent build() {
      // Fails fast with IllegalStateException when build runs before appComponent, naming the
      // missing type.
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSplashComponent(this);
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder splashModule(SplashModule splashModule) {
      // Rejects null, but the module instance is then dropped.
      Preconditions.checkNotNull(splashModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument throws here, before build can see it.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
