/*
 * Supplies the TaskListContract view and model for injection, both under @FragmentScope: the
 * constructor's view is returned as-is, and the injected TaskListModel is passed through as the
 * model.
 */
package com.dravator.yuncai.di.module.work;

import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.yuncai.mvp.contract.work.TaskListContract;
import com.dravator.yuncai.mvp.model.data.work.TaskListModel;

import dagger.Provides;

@dagger.Module
public class TaskListModule {

    private TaskListContract.View view;


    public TaskListModule(TaskListContract.View view){
        this.view = view;
    }

    @FragmentScope
    @Provides
    TaskListContract.View provideTaskListView(){
        return this.view;
    }

    @FragmentScope
    @Provides
    TaskListContract.Model provideTaskListModel(TaskListModel model){
        return model;
    }

}
