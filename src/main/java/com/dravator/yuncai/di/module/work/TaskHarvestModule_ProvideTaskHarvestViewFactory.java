/*
 * Serves the view held by a TaskHarvestModule through Dagger's Factory interface, rejecting a null
 * view at the point of lookup.
 */
package com.dravator.yuncai.di.module.work;

import com.dravator.yuncai.mvp.contract.work.TaskHarvestContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TaskHarvestModule_ProvideTaskHarvestViewFactory
        implements Factory<TaskHarvestContract.View> {
    private final TaskHarvestModule module;

    public TaskHarvestModule_ProvideTaskHarvestViewFactory(TaskHarvestModule module) {
        this.module = module;
    }

    /**
     * Hands back the view given to the TaskHarvestModule constructor; if that was null, each call
     * throws NullPointerException with the message below.
     */
    @Override
    public TaskHarvestContract.View get() {
        return Preconditions.checkNotNull(
                module.provideTaskHarvestView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static TaskHarvestModule_ProvideTaskHarvestViewFactory create(TaskHarvestModule module) {
        return new TaskHarvestModule_ProvideTaskHarvestViewFactory(module);
    }

    /**
     * Static equivalent of get() that works from a module instance alone.
     */
    public static TaskHarvestContract.View proxyProvideTaskHarvestView(TaskHarvestModule instance) {
        return Preconditions.checkNotNull(
                instance.provideTaskHarvestView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
