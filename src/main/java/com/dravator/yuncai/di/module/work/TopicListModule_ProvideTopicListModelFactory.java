/*
 * Adapts TopicListModule's model binding to Dagger's Factory interface: get() draws a
 * TopicListModel from modelProvider, hands it to provideTopicListModel, and rejects a null result.
 * create() builds the factory, and the static proxy runs the same call and check on a model the
 * caller supplies.
 */
package com.dravator.yuncai.di.module.work;

import com.dravator.yuncai.mvp.contract.work.TopicListContract;
import com.dravator.yuncai.mvp.model.data.work.TopicListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TopicListModule_ProvideTopicListModelFactory
        implements Factory<TopicListContract.Model> {
    private final TopicListModule module;

    private final Provider<TopicListModel> modelProvider;

    public TopicListModule_ProvideTopicListModelFactory(
            TopicListModule module, Provider<TopicListModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    /**
     * Caches nothing, so each call asks modelProvider and the module again; whether the same model
     * comes back depends on them. Null throws NullPointerException with the message below.
     */
    @Override
    public TopicListContract.Model get() {
        return Preconditions.checkNotNull(
                module.provideTopicListModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static TopicListModule_ProvideTopicListModelFactory create(
            TopicListModule module, Provider<TopicListModel> modelProvider) {
        return new TopicListModule_ProvideTopicListModelFactory(module, modelProvider);
    }

    public static TopicListContract.Model proxyProvideTopicListModel(
            TopicListModule instance, TopicListModel model) {
        return Preconditions.checkNotNull(
                instance.provideTopicListModel(model),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
