/*
 * Wraps TopicListModule's view binding as a Dagger Factory: get() returns the result of
 * provideTopicListView after a null check.
 */
package com.dravator.yuncai.di.module.work;

import com.dravator.yuncai.mvp.contract.work.TopicListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TopicListModule_ProvideTopicListViewFactory
        implements Factory<TopicListContract.View> {
    private final TopicListModule module;

    public TopicListModule_ProvideTopicListViewFactory(TopicListModule module) {
        this.module = module;
    }

    /**
     * No caching here; each call reaches the module again, and a null view throws
     * NullPointerException rather than being returned.
     */
    @Override
    public TopicListContract.View get() {
        return Preconditions.checkNotNull(
                module.provideTopicListView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static TopicListModule_ProvideTopicListViewFactory create(TopicListModule module) {
        return new TopicListModule_ProvideTopicListViewFactory(module);
    }

    /**
     * Static form of get() for a caller holding only the module instance.
     */
    public static TopicListContract.View proxyProvideTopicListView(TopicListModule instance) {
        return Preconditions.checkNotNull(
                instance.provideTopicListView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
