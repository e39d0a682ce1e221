package com.dravator.yuncai.di.module.work;

import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.yuncai.mvp.contract.work.TopicListContract;
import com.dravator.yuncai.mvp.model.data.work.TopicListModel;

import dagger.Provides;

/**
 * Binds the fragment's view, passed in at construction, and the concrete TopicListModel to their
 * contract types.
 */
@dagger.Module
public class TopicListModule {

    private TopicListContract.View view;

    public TopicListModule(TopicListContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    TopicListContract.View provideTopicListView() {
        return this.view;
    }

    @FragmentScope
    @Provides
    TopicListContract.Model provideTopicListModel(TopicListModel model) {
        return model;
    }

}
