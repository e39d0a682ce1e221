/*
 * Supplies MineContract.Model to Dagger. Every get() takes a MineModel from modelProvider, hands
 * it to MineModule.provideMineModel, which returns it as is, and checks the result for null. The
 * factory keeps no instance.
 */
package com.dravator.yuncai.di.module.home;

import com.dravator.yuncai.mvp.contract.home.MineContract;
import com.dravator.yuncai.mvp.model.data.home.MineModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Produces the Model from modelProvider via the module method.
 */
public final class MineModule_ProvideMineModelFactory implements Factory<MineContract.Model> {
    private final MineModule module;

    /**
     * Consulted once per get(); reuse, if any, is up to this provider.
     */
    private final Provider<MineModel> modelProvider;

    public MineModule_ProvideMineModelFactory(MineModule module, Provider<MineModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public MineContract.Model get() {
        // The provider runs before the module, and a null model reaches checkNotNull, which throws
        // NullPointerException.
        return Preconditions.checkNotNull(module.provideMineModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static MineModule_ProvideMineModelFactory create(MineModule module, Provider<MineModel> modelProvider) {
        return new MineModule_ProvideMineModelFactory(module, modelProvider);
    }

    /**
     * Uses the given model instead of a provider; same null check.
     */
    public static MineContract.Model proxyProvideMineModel(MineModule instance, MineModel model) {
        return Preconditions.checkNotNull(instance.provideMineModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }
}
