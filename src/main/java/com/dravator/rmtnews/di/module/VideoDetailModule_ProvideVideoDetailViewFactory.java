/*
 * Hands the VideoDetailContract.View stored in a VideoDetailModule to the Dagger graph. Both get()
 * and the static proxy call provideVideoDetailView and throw NullPointerException with a fixed
 * message if it returns null.
 */
package com.dravator.rmtnews.di.module;

import com.dravator.rmtnews.contract.VideoDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoDetailModule_ProvideVideoDetailViewFactory
    implements Factory<VideoDetailContract.View> {
  /**
   * Fixed at construction; each get() reads the view from this module.
   */
  private final VideoDetailModule module;

  public VideoDetailModule_ProvideVideoDetailViewFactory(VideoDetailModule module) {
    this.module = module;
  }

  @Override
  public VideoDetailContract.View get() {
    return Preconditions.checkNotNull(
        module.provideVideoDetailView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point for the component; equivalent to calling the constructor.
   */
  public static VideoDetailModule_ProvideVideoDetailViewFactory create(VideoDetailModule module) {
    return new VideoDetailModule_ProvideVideoDetailViewFactory(module);
  }

  /**
   * Null-checked lookup for callers that hold a module instance but no factory.
   */
  public static VideoDetailContract.View proxyProvideVideoDetailView(VideoDetailModule instance) {
    return Preconditions.checkNotNull(
        instance.provideVideoDetailView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
