/*
 * Exposes TopicDetailModule's model binding through Dagger's Factory interface. get() obtains a
 * TopicDetailModel from modelProvider, runs it through provideTopicDetailModel, which gives it
 * back as-is, and null-checks the result. create() builds the factory, and the static proxy
 * performs the same check on a model supplied by the caller.
 */
package com.dravator.yuncai.di.module.work;

import com.dravator.yuncai.mvp.contract.work.TopicDetailContract;
import com.dravator.yuncai.mvp.model.data.work.TopicDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TopicDetailModule_ProvideTopicDetailModelFactory
        implements Factory<TopicDetailContract.Model> {
    private final TopicDetailModule module;

    private final Provider<TopicDetailModel> modelProvider;

    public TopicDetailModule_ProvideTopicDetailModelFactory(
            TopicDetailModule module, Provider<TopicDetailModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public TopicDetailContract.Model get() {
        return Preconditions.checkNotNull(
                module.provideTopicDetailModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static TopicDetailModule_ProvideTopicDetailModelFactory create(
            TopicDetailModule module, Provider<TopicDetailModel> modelProvider) {
        return new TopicDetailModule_ProvideTopicDetailModelFactory(module, modelProvider);
    }

    public static TopicDetailContract.Model proxyProvideTopicDetailModel(
            TopicDetailModule instance, TopicDetailModel model) {
        return Preconditions.checkNotNull(
                instance.provideTopicDetailModel(model),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
