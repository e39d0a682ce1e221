/*
 * Exposes TaskHarvestModule's model binding as a Dagger Factory. On get(), a TaskHarvestModel
 * comes from modelProvider, goes through provideTaskHarvestModel, which returns it as-is, and is
 * checked for null. The static create() builds the factory, and the proxy runs the same check on a
 * model the caller already has.
 */
package com.dravator.yuncai.di.module.work;

import com.dravator.yuncai.mvp.contract.work.TaskHarvestContract;
import com.dravator.yuncai.mvp.model.data.work.TaskHarvestModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TaskHarvestModule_ProvideTaskHarvestModelFactory
        implements Factory<TaskHarvestContract.Model> {
    private final TaskHarvestModule module;

    private final Provider<TaskHarvestModel> modelProvider;

    public TaskHarvestModule_ProvideTaskHarvestModelFactory(
            TaskHarvestModule module, Provider<TaskHarvestModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public TaskHarvestContract.Model get() {
        return Preconditions.checkNotNull(
                module.provideTaskHarvestModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static TaskHarvestModule_ProvideTaskHarvestModelFactory create(
            TaskHarvestModule module, Provider<TaskHarvestModel> modelProvider) {
        return new TaskHarvestModule_ProvideTaskHarvestModelFactory(module, modelProvider);
    }

    public static TaskHarvestContract.Model proxyProvideTaskHarvestModel(
            TaskHarvestModule instance, TaskHarvestModel model) {
        return Preconditions.checkNotNull(
                instance.provideTaskHarvestModel(model),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
