/*
 * Dagger module for the news edit screen. It exposes the View passed in at construction, and binds
 * the injected NewsEditModel as NewsEditContract.Model. Both bindings are FragmentScope.
 */
package com.dravator.yuncai.di.module.work;

import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.yuncai.mvp.contract.work.NewsEditContract;
import com.dravator.yuncai.mvp.model.data.work.NewsEditModel;

import dagger.Provides;

@dagger.Module
public class NewsEditModule {
    /**
     * Assigned once by the constructor. A null here is caught by the view factory's null check
     * when the view is requested.
     */
    private NewsEditContract.View view;

    /**
     * 构建NewsEditModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public NewsEditModule(NewsEditContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    NewsEditContract.View provideNewsEditView() {
        return this.view;
    }

    @FragmentScope
    @Provides
    NewsEditContract.Model provideNewsEditModel(NewsEditModel model) {
        return model;
    }

}
