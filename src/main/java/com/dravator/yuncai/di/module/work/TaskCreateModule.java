/*
 * Dagger module for creating a task. It exposes the View given at construction through
 * provideCreateTaskView, and binds the injected TaskCreateModel to TaskCreateContract.Model. Both
 * bindings are FragmentScope.
 */
package com.dravator.yuncai.di.module.work;

import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.yuncai.mvp.contract.work.TaskCreateContract;
import com.dravator.yuncai.mvp.model.data.work.TaskCreateModel;

import dagger.Provides;

@dagger.Module
public class TaskCreateModule {
    /**
     * Assigned once in the constructor and returned unchanged, so a null passed in is handed on as
     * is.
     */
    private TaskCreateContract.View view;

    /**
     * 构建TaskCreateModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public TaskCreateModule(TaskCreateContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    TaskCreateContract.View provideCreateTaskView() {
        return this.view;
    }

    @FragmentScope
    @Provides
    TaskCreateContract.Model provideCreateTaskModel(TaskCreateModel model) {
        return model;
    }

}
