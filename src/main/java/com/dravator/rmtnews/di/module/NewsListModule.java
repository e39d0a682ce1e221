/*
 * Dagger module for the news list contract: it returns the View stored at construction and exposes
 * an injectable NewsListModel as the contract Model.
 */
package com.dravator.rmtnews.di.module;

import com.dravator.rmtnews.contract.NewsListContract;
import com.dravator.rmtnews.model.data.NewsListModel;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class NewsListModule {
    private NewsListContract.View view;

    /**
     * Taking an argument here means the component builder must be handed this module.
     */
    public NewsListModule(NewsListContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    NewsListContract.View provideNewsListView() {
        return view;
    }

    @FragmentScope
    @Provides
    NewsListContract.Model provideNewsListModel(NewsListModel model) {
        return model;
    }
}
