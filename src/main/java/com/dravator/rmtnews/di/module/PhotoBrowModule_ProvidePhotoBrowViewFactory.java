/*
 * Hands the PhotoBrowContract.View stored in a PhotoBrowModule to the Dagger graph. Both get() and
 * the static proxy call providePhotoBrowView and throw NullPointerException with a fixed message
 * if it returns null, so a module built with a null view fails here.
 */
package com.dravator.rmtnews.di.module;

import com.dravator.rmtnews.contract.PhotoBrowContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhotoBrowModule_ProvidePhotoBrowViewFactory
    implements Factory<PhotoBrowContract.View> {
  private final PhotoBrowModule module;

  public PhotoBrowModule_ProvidePhotoBrowViewFactory(PhotoBrowModule module) {
    this.module = module;
  }

  @Override
  public PhotoBrowContract.View get() {
    return Preconditions.checkNotNull(
        module.providePhotoBrowView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point for the component; equivalent to calling the constructor.
   */
  public static PhotoBrowModule_ProvidePhotoBrowViewFactory create(PhotoBrowModule module) {
    return new PhotoBrowModule_ProvidePhotoBrowViewFactory(module);
  }

  /**
   * Same null-checked lookup as get(), for a caller that already holds a module instance.
   */
  public static PhotoBrowContract.View proxyProvidePhotoBrowView(PhotoBrowModule instance) {
    return Preconditions.checkNotNull(
        instance.providePhotoBrowView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
