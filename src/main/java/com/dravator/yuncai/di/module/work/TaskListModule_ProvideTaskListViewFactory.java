/*
 * Serves the view held by a TaskListModule through Dagger's Factory interface, throwing if that
 * view is null.
 */
package com.dravator.yuncai.di.module.work;

import com.dravator.yuncai.mvp.contract.work.TaskListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TaskListModule_ProvideTaskListViewFactory
        implements Factory<TaskListContract.View> {
    private final TaskListModule module;

    public TaskListModule_ProvideTaskListViewFactory(TaskListModule module) {
        this.module = module;
    }

    /**
     * Returns the view passed to the TaskListModule constructor; a module built with null makes
     * each call throw NullPointerException.
     */
    @Override
    public TaskListContract.View get() {
        return Preconditions.checkNotNull(
                module.provideTaskListView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static TaskListModule_ProvideTaskListViewFactory create(TaskListModule module) {
        return new TaskListModule_ProvideTaskListViewFactory(module);
    }

    /**
     * Static version of get() needing only a module instance.
     */
    public static TaskListContract.View proxyProvideTaskListView(TaskListModule instance) {
        return Preconditions.checkNotNull(
                instance.provideTaskListView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
