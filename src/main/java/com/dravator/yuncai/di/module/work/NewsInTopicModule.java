/*
 * Dagger module for news inside a topic. It keeps the View given at construction and provides it,
 * and binds the injected NewsInTopicModel to the NewsInTopicContract.Model interface. Both
 * bindings are FragmentScope.
 */
package com.dravator.yuncai.di.module.work;

import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.yuncai.mvp.contract.work.NewsInTopicContract;
import com.dravator.yuncai.mvp.model.data.work.NewsInTopicModel;

import dagger.Provides;

@dagger.Module
public class NewsInTopicModule {
    /**
     * Written only in the constructor. A null value surfaces as a NullPointerException from the
     * view factory when the view is requested.
     */
    private NewsInTopicContract.View view;

    /**
     * 构建NewsInTopicModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public NewsInTopicModule(NewsInTopicContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    NewsInTopicContract.View provideNewsInTopicView() {
        return this.view;
    }

    @FragmentScope
    @Provides
    NewsInTopicContract.Model provideNewsInTopicModel(NewsInTopicModel model) {
        return model;
    }

}
