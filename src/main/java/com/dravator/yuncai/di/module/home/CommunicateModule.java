package com.dravator.yuncai.di.module.home;

import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.yuncai.mvp.contract.home.CommunicateContract;
import com.dravator.yuncai.mvp.model.data.home.CommunicateModel;

import dagger.Provides;

/**
 * Supplies the contacts View and Model; the View is fixed at construction.
 */
@dagger.Module
public class CommunicateModule {
    private CommunicateContract.View view;

    /**
     * 构建CommunicateModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public CommunicateModule(CommunicateContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    CommunicateContract.View provideCommunicateView() {
        return this.view;
    }

    /**
     * Binds the contract to CommunicateModel, which the graph must supply.
     */
    @FragmentScope
    @Provides
    CommunicateContract.Model provideCommunicateModel(CommunicateModel model) {
        return model;
    }
}
