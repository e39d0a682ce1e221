package com.dravator.yuncai.di.module.home;

import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.yuncai.mvp.contract.home.WorkContract;
import com.dravator.yuncai.mvp.model.data.home.WorkModel;

import dagger.Provides;

/**
 * Supplies the work tab View and Model; the View is fixed at construction.
 */
@dagger.Module
public class WorkModule {
    private WorkContract.View view;

    /**
     * 构建WorkModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public WorkModule(WorkContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    WorkContract.View provideWorkView() {
        return this.view;
    }

    /**
     * Binds the contract to WorkModel, which the graph must supply.
     */
    @FragmentScope
    @Provides
    WorkContract.Model provideWorkModel(WorkModel model) {
        return model;
    }
}
