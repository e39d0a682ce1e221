/*
 * Dagger Factory that returns the View a VideoCallModule was built with, plus static helpers to
 * create the factory or read the View straight from a module.
 */
package com.dravator.yuncai.di.module.user;

import com.dravator.yuncai.mvp.contract.user.VideoCallContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoCallModule_ProvideVideoCallViewFactory implements Factory<VideoCallContract.View> {
    private final VideoCallModule module;

    public VideoCallModule_ProvideVideoCallViewFactory(VideoCallModule module) {
        this.module = module;
    }

    @Override
    public VideoCallContract.View get() {
        // Returns the same View on each call; a module built with null makes this throw
        // NullPointerException.
        return Preconditions.checkNotNull(module.provideVideoCallView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static VideoCallModule_ProvideVideoCallViewFactory create(VideoCallModule module) {
        return new VideoCallModule_ProvideVideoCallViewFactory(module);
    }

    public static VideoCallContract.View proxyProvideVideoCallView(VideoCallModule instance) {
        return Preconditions.checkNotNull(instance.provideVideoCallView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
