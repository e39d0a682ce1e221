/*
 * Dagger module for closing a task. It hands out the View passed to its constructor, and binds the
 * injected TaskCloseModel as TaskCloseContract.Model. Both bindings are FragmentScope.
 */
package com.dravator.yuncai.di.module.work;

import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.yuncai.mvp.contract.work.TaskCloseContract;
import com.dravator.yuncai.mvp.model.data.work.TaskCloseModel;

import dagger.Provides;

@dagger.Module
public class TaskCloseModule {
    /**
     * Set only by the constructor. If null was passed, the view factory throws a
     * NullPointerException when the view is first requested.
     */
    private TaskCloseContract.View view;

    /**
     * 构建TaskCloseModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public TaskCloseModule(TaskCloseContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    TaskCloseContract.View provideTaskCloseView() {
        return this.view;
    }

    @FragmentScope
    @Provides
    TaskCloseContract.Model provideTaskCloseModel(TaskCloseModel model) {
        return model;
    }

}
