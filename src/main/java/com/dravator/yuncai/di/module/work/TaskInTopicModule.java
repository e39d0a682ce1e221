/*
 * Supplies the TaskInTopicContract view and model for injection, each under @FragmentScope: the
 * view comes from the constructor argument, and the model binding returns the injected
 * TaskInTopicModel without wrapping it.
 */
package com.dravator.yuncai.di.module.work;

import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.yuncai.mvp.contract.work.TaskInTopicContract;
import com.dravator.yuncai.mvp.model.data.work.TaskInTopicModel;

import dagger.Provides;

@dagger.Module
public class TaskInTopicModule {

    private TaskInTopicContract.View view;


    public TaskInTopicModule(TaskInTopicContract.View view){
        this.view = view;
    }

    @FragmentScope
    @Provides
    TaskInTopicContract.View provideTaskInTopicView(){
        return this.view;
    }

    @FragmentScope
    @Provides
    TaskInTopicContract.Model provideTaskInTopicModel(TaskInTopicModel model){
        return model;
    }

}
