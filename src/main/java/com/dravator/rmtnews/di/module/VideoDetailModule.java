/*
 * Dagger module for a video-detail screen. It binds the View given to its constructor and the
 * injected VideoDetailModel as the fragment-scoped contract View and Model.
 */
package com.dravator.rmtnews.di.module;

import com.dravator.rmtnews.contract.VideoDetailContract;
import com.dravator.rmtnews.model.data.VideoDetailModel;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class VideoDetailModule {
    /**
     * Set once in the constructor; provideVideoDetailView returns this exact reference on each
     * call.
     */
    private VideoDetailContract.View view;

    public VideoDetailModule(VideoDetailContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    VideoDetailContract.View provideVideoDetailView() {
        return this.view;
    }

    @FragmentScope
    @Provides
    VideoDetailContract.Model provideVideoDetailModel(VideoDetailModel model) {
        return model;
    }
}
