/*
 * Binds the TaskDetailContract view and model for injection, both under @FragmentScope: the view
 * passed to the constructor is returned as-is, and the model binding returns the TaskDetailModel
 * it receives unchanged.
 */
package com.dravator.yuncai.di.module.work;

import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.yuncai.mvp.contract.work.TaskDetailContract;
import com.dravator.yuncai.mvp.model.data.work.TaskDetailModel;

import dagger.Provides;

@dagger.Module
public class TaskDetailModule {

    private TaskDetailContract.View view;


    public TaskDetailModule(TaskDetailContract.View view){
        this.view = view;
    }

    @FragmentScope
    @Provides
    TaskDetailContract.View provideTaskDetailView(){
        return this.view;
    }

    @FragmentScope
    @Provides
    TaskDetailContract.Model provideTaskDetailModel(TaskDetailModel model){
        return model;
    }

}
