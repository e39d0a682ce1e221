/*
 * Dagger module that gives a detail screen's presenter two things: the View passed in at
 * construction, and the Model, which Dagger builds as a MaterialDetailModel and exposes as the
 * contract interface.
 */
package com.dravator.yuncai.di.module.material;

import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.yuncai.mvp.contract.material.MaterialDetailContract;
import com.dravator.yuncai.mvp.model.data.material.MaterialDetailModel;

import dagger.Provides;

@dagger.Module
public class MaterialDetailModule {
    /**
     * Returned as is by provideMaterialDetailView; a null here is only caught later, by the view
     * factory's null check.
     */
    private MaterialDetailContract.View view;

    /**
     * 构建MaterialDetailModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public MaterialDetailModule(MaterialDetailContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    MaterialDetailContract.View provideMaterialDetailView() {
        return this.view;
    }

    @FragmentScope
    @Provides
    MaterialDetailContract.Model provideMaterialDetailModel(MaterialDetailModel model) {
        return model;
    }
}
