/*
 * Dagger module for the material list screen: it returns the View given to its constructor and
 * binds the contract's Model to an injected MaterialListModel.
 */
package com.dravator.yuncai.di.module.material;

import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.yuncai.mvp.contract.material.MaterialListContract;
import com.dravator.yuncai.mvp.model.data.material.MaterialListModel;

import dagger.Provides;

@dagger.Module
public class MaterialListModule {
    /**
     * Fixed at construction; a null value passes through this module unchecked.
     */
    private MaterialListContract.View view;

    /**
     * 构建MaterialListModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public MaterialListModule(MaterialListContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    MaterialListContract.View provideMaterialListView() {
        return this.view;
    }

    @FragmentScope
    @Provides
    MaterialListContract.Model provideMaterialListModel(MaterialListModel model) {
        return model;
    }
}
