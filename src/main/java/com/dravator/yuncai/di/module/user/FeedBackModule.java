/*
 * Dagger module for the feedback screen: it returns the View given at construction and binds
 * FeedBackContract.Model to an injected FeedBackModel.
 */
package com.dravator.yuncai.di.module.user;

import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.yuncai.mvp.contract.user.FeedBackContract;
import com.dravator.yuncai.mvp.model.data.user.FeedBackModel;

import dagger.Provides;

@dagger.Module
public class FeedBackModule {
    /**
     * Kept for the module's lifetime and handed out unchanged, null included.
     */
    private FeedBackContract.View view;

    /**
     * 构建FeedBackModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public FeedBackModule(FeedBackContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    FeedBackContract.View provideFeedBackView() {
        return this.view;
    }

    @FragmentScope
    @Provides
    FeedBackContract.Model provideFeedBackModel(FeedBackModel model) {
        return model;
    }
}
