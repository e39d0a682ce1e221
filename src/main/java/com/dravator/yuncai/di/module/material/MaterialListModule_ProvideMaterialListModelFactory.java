/*
 * Dagger Factory for the list screen's Model. get pulls a MaterialListModel from modelProvider,
 * hands it to MaterialListModule.provideMaterialListModel and refuses a null result. The static
 * methods build a factory or run the same call on explicit arguments.
 */
package com.dravator.yuncai.di.module.material;

import com.dravator.yuncai.mvp.contract.material.MaterialListContract;
import com.dravator.yuncai.mvp.model.data.material.MaterialListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MaterialListModule_ProvideMaterialListModelFactory implements Factory<MaterialListContract.Model> {
    private final MaterialListModule module;

    private final Provider<MaterialListModel> modelProvider;

    public MaterialListModule_ProvideMaterialListModelFactory(MaterialListModule module, Provider<MaterialListModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public MaterialListContract.Model get() {
        // Nothing is cached here: each call goes back to modelProvider, so whether callers share
        // one model depends on that provider.
        return Preconditions.checkNotNull(module.provideMaterialListModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static MaterialListModule_ProvideMaterialListModelFactory create(MaterialListModule module, Provider<MaterialListModel> modelProvider) {
        return new MaterialListModule_ProvideMaterialListModelFactory(module, modelProvider);
    }

    /**
     * For callers that already hold both the module and a model, this skips the provider and keeps
     * the same null check as get.
     */
    public static MaterialListContract.Model proxyProvideMaterialListModel(MaterialListModule instance, MaterialListModel model) {
        return Preconditions.checkNotNull(instance.provideMaterialListModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }
}
