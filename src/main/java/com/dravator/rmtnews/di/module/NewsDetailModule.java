/*
 * Dagger module for the news detail contract that returns the View given at construction and
 * exposes an injectable NewsDetailModel as the contract Model.
 */
package com.dravator.rmtnews.di.module;

import com.dravator.rmtnews.contract.NewsDetailContract;
import com.dravator.rmtnews.model.data.NewsDetailModel;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class NewsDetailModule {

    private NewsDetailContract.View view;

    /**
     * With no default constructor, this module has to be passed to the component builder.
     */
    public NewsDetailModule(NewsDetailContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    NewsDetailContract.View provideNewsDetailView() {
        return view;
    }

    @FragmentScope
    @Provides
    NewsDetailContract.Model provideNewsDetailModel(NewsDetailModel model) {
        return model;
    }

}
