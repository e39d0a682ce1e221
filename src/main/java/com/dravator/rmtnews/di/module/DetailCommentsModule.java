/*
 * Dagger module binding the comments contract: the View comes from the constructor and the Model
 * is an injectable DetailCommentsModel exposed under its contract interface.
 */
package com.dravator.rmtnews.di.module;

import com.dravator.rmtnews.contract.DetailCommentsContract;
import com.dravator.rmtnews.model.data.DetailCommentsModel;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class DetailCommentsModule {

    private DetailCommentsContract.View view;

    /**
     * Because this constructor takes an argument, callers must pass a module instance to the
     * component builder.
     */
    public DetailCommentsModule(DetailCommentsContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    DetailCommentsContract.View provideDetailCommentsView() {
        return this.view;
    }

    @FragmentScope
    @Provides
    DetailCommentsContract.Model provideDetailCommentsModel(DetailCommentsModel model) {
        return model;
    }


}
