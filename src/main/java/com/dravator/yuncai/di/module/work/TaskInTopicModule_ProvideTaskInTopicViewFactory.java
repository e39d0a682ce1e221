/*
 * Serves the view held by a TaskInTopicModule through Dagger's Factory interface, with a null
 * check on every lookup.
 */
package com.dravator.yuncai.di.module.work;

import com.dravator.yuncai.mvp.contract.work.TaskInTopicContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TaskInTopicModule_ProvideTaskInTopicViewFactory
        implements Factory<TaskInTopicContract.View> {
    private final TaskInTopicModule module;

    public TaskInTopicModule_ProvideTaskInTopicViewFactory(TaskInTopicModule module) {
        this.module = module;
    }

    /**
     * Gives back the same view object the TaskInTopicModule was built with; a module constructed
     * with null makes this throw NullPointerException.
     */
    @Override
    public TaskInTopicContract.View get() {
        return Preconditions.checkNotNull(
                module.provideTaskInTopicView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static TaskInTopicModule_ProvideTaskInTopicViewFactory create(TaskInTopicModule module) {
        return new TaskInTopicModule_ProvideTaskInTopicViewFactory(module);
    }

    /**
     * Static counterpart of get() that takes the module instance as its only input.
     */
    public static TaskInTopicContract.View proxyProvideTaskInTopicView(TaskInTopicModule instance) {
        return Preconditions.checkNotNull(
                instance.provideTaskInTopicView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
