/*
 * Dagger Factory returning the View a FeedBackModule was built with, with static helpers to create
 * the factory or read the View from a module directly.
 */
package com.dravator.yuncai.di.module.user;

import com.dravator.yuncai.mvp.contract.user.FeedBackContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedBackModule_ProvideFeedBackViewFactory implements Factory<FeedBackContract.View> {
    private final FeedBackModule module;

    public FeedBackModule_ProvideFeedBackViewFactory(FeedBackModule module) {
        this.module = module;
    }

    @Override
    public FeedBackContract.View get() {
        // Always returns the constructor's View; a null one makes this throw with the message
        // shown.
        return Preconditions.checkNotNull(module.provideFeedBackView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static FeedBackModule_ProvideFeedBackViewFactory create(FeedBackModule module) {
        return new FeedBackModule_ProvideFeedBackViewFactory(module);
    }

    public static FeedBackContract.View proxyProvideFeedBackView(FeedBackModule instance) {
        return Preconditions.checkNotNull(instance.provideFeedBackView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
