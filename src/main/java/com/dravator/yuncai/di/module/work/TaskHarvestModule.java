/*
 * Supplies the TaskHarvestContract view and model for injection, each under @FragmentScope:
 * provideTaskHarvestView returns the view captured by the constructor, and provideTaskHarvestModel
 * passes the injected TaskHarvestModel through unchanged.
 */
package com.dravator.yuncai.di.module.work;

import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.yuncai.mvp.contract.work.TaskHarvestContract;
import com.dravator.yuncai.mvp.model.data.work.TaskHarvestModel;

import dagger.Provides;

@dagger.Module
public class TaskHarvestModule {

    private TaskHarvestContract.View view;


    public TaskHarvestModule(TaskHarvestContract.View view){
        this.view = view;
    }

    @FragmentScope
    @Provides
    TaskHarvestContract.View provideTaskHarvestView(){
        return this.view;
    }

    @FragmentScope
    @Provides
    TaskHarvestContract.Model provideTaskHarvestModel(TaskHarvestModel model){
        return model;
    }

}
