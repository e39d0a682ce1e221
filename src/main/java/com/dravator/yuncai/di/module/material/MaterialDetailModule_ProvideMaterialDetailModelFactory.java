/*
 * Dagger Factory that yields the detail screen's Model. Each get asks modelProvider for a
 * MaterialDetailModel, passes it through MaterialDetailModule.provideMaterialDetailModel and
 * rejects a null result. create wraps the two inputs, and proxyProvideMaterialDetailModel makes
 * the same call for a model already in hand.
 */
package com.dravator.yuncai.di.module.material;

import com.dravator.yuncai.mvp.contract.material.MaterialDetailContract;
import com.dravator.yuncai.mvp.model.data.material.MaterialDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MaterialDetailModule_ProvideMaterialDetailModelFactory implements Factory<MaterialDetailContract.Model> {
    private final MaterialDetailModule module;

    private final Provider<MaterialDetailModel> modelProvider;

    public MaterialDetailModule_ProvideMaterialDetailModelFactory(MaterialDetailModule module, Provider<MaterialDetailModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public MaterialDetailContract.Model get() {
        // get keeps no cache, so any reuse across calls comes from modelProvider. A null return
        // throws NullPointerException with the message shown.
        return Preconditions.checkNotNull(module.provideMaterialDetailModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static MaterialDetailModule_ProvideMaterialDetailModelFactory create(MaterialDetailModule module, Provider<MaterialDetailModel> modelProvider) {
        return new MaterialDetailModule_ProvideMaterialDetailModelFactory(module, modelProvider);
    }

    /**
     * Lets a caller that already holds both the module and a model skip the provider; it applies
     * the same null check as get.
     */
    public static MaterialDetailContract.Model proxyProvideMaterialDetailModel(MaterialDetailModule instance, MaterialDetailModel model) {
        return Preconditions.checkNotNull(instance.provideMaterialDetailModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }
}
