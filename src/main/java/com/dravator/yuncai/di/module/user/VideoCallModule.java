/*
 * Dagger module for the video call screen that returns the View passed to its constructor and
 * binds VideoCallContract.Model to an injected VideoCallModel.
 */
package com.dravator.yuncai.di.module.user;

import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.yuncai.mvp.contract.user.VideoCallContract;
import com.dravator.yuncai.mvp.model.data.user.VideoCallModel;

import dagger.Provides;

@dagger.Module
public class VideoCallModule {
    /**
     * Set once by the constructor and returned as is; a null is only caught by the view factory.
     */
    private VideoCallContract.View view;

    /**
     * 构建VideoCallModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public VideoCallModule(VideoCallContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    VideoCallContract.View provideVideoCallView() {
        return this.view;
    }

    @FragmentScope
    @Provides
    VideoCallContract.Model provideVideoCallModel(VideoCallModel model) {
        return model;
    }
}
