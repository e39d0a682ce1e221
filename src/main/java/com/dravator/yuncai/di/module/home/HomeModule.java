package com.dravator.yuncai.di.module.home;

import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.yuncai.mvp.contract.home.HomeContract;
import com.dravator.yuncai.mvp.model.data.home.HomeModel;

import dagger.Provides;

/**
 * Supplies the home screen View and Model; the View is fixed at construction.
 */
@dagger.Module
public class HomeModule {
    private HomeContract.View view;

    /**
     * 构建HomeModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public HomeModule(HomeContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    HomeContract.View provideHomeView() {
        return this.view;
    }

    /**
     * Binds the contract to HomeModel, which the graph must supply.
     */
    @FragmentScope
    @Provides
    HomeContract.Model provideHomeModel(HomeModel model) {
        return model;
    }
}
