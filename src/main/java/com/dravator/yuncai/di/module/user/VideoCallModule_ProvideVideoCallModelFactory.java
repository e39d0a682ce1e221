/*
 * Dagger Factory for the video call screen's Model. get fetches a VideoCallModel from
 * modelProvider, passes it through VideoCallModule.provideVideoCallModel and throws
 * NullPointerException if that returns null. create and proxyProvideVideoCallModel build the
 * factory or call the module with a given model.
 */
package com.dravator.yuncai.di.module.user;

import com.dravator.yuncai.mvp.contract.user.VideoCallContract;
import com.dravator.yuncai.mvp.model.data.user.VideoCallModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoCallModule_ProvideVideoCallModelFactory implements Factory<VideoCallContract.Model> {
    private final VideoCallModule module;

    private final Provider<VideoCallModel> modelProvider;

    public VideoCallModule_ProvideVideoCallModelFactory(VideoCallModule module, Provider<VideoCallModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public VideoCallContract.Model get() {
        // Every call reaches modelProvider again, since this class keeps no instance of its own.
        return Preconditions.checkNotNull(module.provideVideoCallModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static VideoCallModule_ProvideVideoCallModelFactory create(VideoCallModule module, Provider<VideoCallModel> modelProvider) {
        return new VideoCallModule_ProvideVideoCallModelFactory(module, modelProvider);
    }

    /**
     * For callers that already hold a model; applies the same null check as get.
     */
    public static VideoCallContract.Model proxyProvideVideoCallModel(VideoCallModule instance, VideoCallModel model) {
        return Preconditions.checkNotNull(instance.provideVideoCallModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }
}
