/*
 * Supplies the TopicDetailContract view and model for injection, each under @FragmentScope:
 * provideTopicDetailView returns the view captured at construction, and provideTopicDetailModel
 * returns the injected TopicDetailModel unchanged.
 */
package com.dravator.yuncai.di.module.work;

import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.yuncai.mvp.contract.work.TopicDetailContract;
import com.dravator.yuncai.mvp.model.data.work.TopicDetailModel;

import dagger.Provides;

@dagger.Module
public class TopicDetailModule {

    private TopicDetailContract.View view;


    public TopicDetailModule(TopicDetailContract.View view){
        this.view = view;
    }

    @FragmentScope
    @Provides
    TopicDetailContract.View provideTopicDetailView(){
        return this.view;
    }

    @FragmentScope
    @Provides
    TopicDetailContract.Model provideTopicDetailModel(TopicDetailModel model){
        return model;
    }

}
