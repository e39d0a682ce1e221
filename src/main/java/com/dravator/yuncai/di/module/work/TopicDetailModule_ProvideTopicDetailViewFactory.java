/*
 * Serves the view held by a TopicDetailModule through Dagger's Factory interface, refusing a null
 * view when it is looked up.
 */
package com.dravator.yuncai.di.module.work;

import com.dravator.yuncai.mvp.contract.work.TopicDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TopicDetailModule_ProvideTopicDetailViewFactory
        implements Factory<TopicDetailContract.View> {
    private final TopicDetailModule module;

    public TopicDetailModule_ProvideTopicDetailViewFactory(TopicDetailModule module) {
        this.module = module;
    }

    /**
     * Returns the same view object the TopicDetailModule was constructed with; if that was null,
     * every call throws NullPointerException with the message below.
     */
    @Override
    public TopicDetailContract.View get() {
        return Preconditions.checkNotNull(
                module.provideTopicDetailView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static TopicDetailModule_ProvideTopicDetailViewFactory create(TopicDetailModule module) {
        return new TopicDetailModule_ProvideTopicDetailViewFactory(module);
    }

    /**
     * Static equivalent of get() that works from the module instance alone.
     */
    public static TopicDetailContract.View proxyProvideTopicDetailView(TopicDetailModule instance) {
        return Preconditions.checkNotNull(
                instance.provideTopicDetailView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
