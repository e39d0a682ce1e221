/*
 * Dagger module for the news property screen. It provides the View supplied to its constructor,
 * and binds the injected NewsPropertyModel as NewsPropertyContract.Model. Both bindings are
 * FragmentScope.
 */
package com.dravator.yuncai.di.module.work;

import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.yuncai.mvp.contract.work.NewsPropertyContract;
import com.dravator.yuncai.mvp.model.data.work.NewsPropertyModel;

import dagger.Provides;

@dagger.Module
public class NewsPropertyModule {
    /**
     * Set once in the constructor and returned unchanged. If it is null, the view factory throws
     * when the view is requested.
     */
    private NewsPropertyContract.View view;

    /**
     * 构建NewsPropertyModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public NewsPropertyModule(NewsPropertyContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    NewsPropertyContract.View provideNewsPropertyView() {
        return this.view;
    }

    @FragmentScope
    @Provides
    NewsPropertyContract.Model provideNewsPropertyModel(NewsPropertyModel model) {
        return model;
    }

}
