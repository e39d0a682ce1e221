/*
 * Adapts TaskCreateModule's model binding to Dagger's Factory interface: get() pulls a
 * TaskCreateModel from the injected provider, hands it to provideCreateTaskModel, and rejects a
 * null result. The static create() and proxy methods offer the same binding, with or without a
 * factory object.
 */
package com.dravator.yuncai.di.module.work;

import com.dravator.yuncai.mvp.contract.work.TaskCreateContract;
import com.dravator.yuncai.mvp.model.data.work.TaskCreateModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TaskCreateModule_ProvideCreateTaskModelFactory
        implements Factory<TaskCreateContract.Model> {
    private final TaskCreateModule module;

    private final Provider<TaskCreateModel> modelProvider;

    public TaskCreateModule_ProvideCreateTaskModelFactory(
            TaskCreateModule module, Provider<TaskCreateModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    /**
     * Keeps nothing between calls, so every call asks modelProvider again and any reuse of the
     * model depends on that provider and the module. A null from the module throws
     * NullPointerException with the message below.
     */
    @Override
    public TaskCreateContract.Model get() {
        return Preconditions.checkNotNull(
                module.provideCreateTaskModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static TaskCreateModule_ProvideCreateTaskModelFactory create(
            TaskCreateModule module, Provider<TaskCreateModel> modelProvider) {
        return new TaskCreateModule_ProvideCreateTaskModelFactory(module, modelProvider);
    }

    public static TaskCreateContract.Model proxyProvideCreateTaskModel(
            TaskCreateModule instance, TaskCreateModel model) {
        return Preconditions.checkNotNull(
                instance.provideCreateTaskModel(model),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
