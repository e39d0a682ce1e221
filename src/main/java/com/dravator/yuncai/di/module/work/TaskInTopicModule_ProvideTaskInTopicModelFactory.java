/*
 * Turns TaskInTopicModule's model binding into a Dagger Factory. get() fetches a TaskInTopicModel
 * from modelProvider, lets provideTaskInTopicModel return it unchanged, and null-checks the
 * result; create() builds the factory and the static proxy applies the same check to a model
 * passed in directly.
 */
package com.dravator.yuncai.di.module.work;

import com.dravator.yuncai.mvp.contract.work.TaskInTopicContract;
import com.dravator.yuncai.mvp.model.data.work.TaskInTopicModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TaskInTopicModule_ProvideTaskInTopicModelFactory
        implements Factory<TaskInTopicContract.Model> {
    private final TaskInTopicModule module;

    private final Provider<TaskInTopicModel> modelProvider;

    public TaskInTopicModule_ProvideTaskInTopicModelFactory(
            TaskInTopicModule module, Provider<TaskInTopicModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public TaskInTopicContract.Model get() {
        return Preconditions.checkNotNull(
                module.provideTaskInTopicModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static TaskInTopicModule_ProvideTaskInTopicModelFactory create(
            TaskInTopicModule module, Provider<TaskInTopicModel> modelProvider) {
        return new TaskInTopicModule_ProvideTaskInTopicModelFactory(module, modelProvider);
    }

    public static TaskInTopicContract.Model proxyProvideTaskInTopicModel(
            TaskInTopicModule instance, TaskInTopicModel model) {
        return Preconditions.checkNotNull(
                instance.provideTaskInTopicModel(model),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
