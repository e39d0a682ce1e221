/*
 * Supplies VideoDetailContract.Model to the Dagger graph. Each get() pulls a VideoDetailModel from
 * modelProvider, passes it through the module's provideVideoDetailModel, and throws
 * NullPointerException if the result is null. The static proxy does the same for a model the
 * caller already holds.
 */
package com.dravator.rmtnews.di.module;

import com.dravator.rmtnews.contract.VideoDetailContract;
import com.dravator.rmtnews.model.data.VideoDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoDetailModule_ProvideVideoDetailModelFactory
    implements Factory<VideoDetailContract.Model> {
  private final VideoDetailModule module;

  /**
   * Called on every get(); instance reuse is decided by this provider's scoping.
   */
  private final Provider<VideoDetailModel> modelProvider;

  public VideoDetailModule_ProvideVideoDetailModelFactory(
      VideoDetailModule module, Provider<VideoDetailModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public VideoDetailContract.Model get() {
    // The module method is a plain pass-through, so the only way to get null here is for the
    // provider to return null.
    return Preconditions.checkNotNull(
        module.provideVideoDetailModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VideoDetailModule_ProvideVideoDetailModelFactory create(
      VideoDetailModule module, Provider<VideoDetailModel> modelProvider) {
    return new VideoDetailModule_ProvideVideoDetailModelFactory(module, modelProvider);
  }

  /**
   * Takes a resolved model instead of a provider, with the same null rule as get().
   */
  public static VideoDetailContract.Model proxyProvideVideoDetailModel(
      VideoDetailModule instance, VideoDetailModel model) {
    return Preconditions.checkNotNull(
        instance.provideVideoDetailModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
