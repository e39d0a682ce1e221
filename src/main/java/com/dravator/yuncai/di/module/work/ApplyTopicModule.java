/*
 * Binds the ApplyTopicContract view and model for Dagger within FragmentScope.
 * provideTopicListView returns the view given to the constructor, and provideTopicListModel
 * exposes the injected ApplyTopicModel as ApplyTopicContract.Model.
 */
package com.dravator.yuncai.di.module.work;

import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.yuncai.mvp.contract.work.ApplyTopicContract;
import com.dravator.yuncai.mvp.model.data.work.ApplyTopicModel;

import dagger.Module;
import dagger.Provides;

@Module
public class ApplyTopicModule {

    private ApplyTopicContract.View view;

    public ApplyTopicModule(ApplyTopicContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    ApplyTopicContract.View provideTopicListView() {
        return view;
    }


    @FragmentScope
    @Provides
    ApplyTopicContract.Model provideTopicListModel(ApplyTopicModel model) {
        return model;
    }

}
