/*
 * Registers the ColumnListContract view and model with Dagger in FragmentScope.
 * provideColumnListView returns the view handed to the constructor, and provideColumnListModel
 * exposes the injected ColumnListModel through the contract.
 */
package com.dravator.yuncai.di.module.work;

import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.yuncai.mvp.contract.work.ColumnListContract;
import com.dravator.yuncai.mvp.model.data.work.ColumnListModel;

import dagger.Module;
import dagger.Provides;

@Module
public class ColumnListModule {

    private ColumnListContract.View view;

    public ColumnListModule(ColumnListContract.View view) {
        this.view = view;
    }


    @FragmentScope
    @Provides
    ColumnListContract.View provideColumnListView() {
        return view;
    }


    @FragmentScope
    @Provides
    ColumnListContract.Model provideColumnListModel(ColumnListModel model) {
        return model;
    }

}
