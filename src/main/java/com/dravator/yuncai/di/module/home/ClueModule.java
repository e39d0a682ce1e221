package com.dravator.yuncai.di.module.home;

import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.yuncai.mvp.contract.home.ClueContract;
import com.dravator.yuncai.mvp.model.data.home.ClueModel;

import dagger.Provides;

/**
 * Supplies the clue tab View and Model; the View is fixed at construction.
 */
@dagger.Module
public class ClueModule {
    private ClueContract.View view;

    /**
     * 构建ClueModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public ClueModule(ClueContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    ClueContract.View provideClueView() {
        return this.view;
    }

    /**
     * Binds the contract to ClueModel, which the graph must supply.
     */
    @FragmentScope
    @Provides
    ClueContract.Model provideClueModel(ClueModel model) {
        return model;
    }
}
