/*
 * Supplies CommunicateContract.Model to Dagger. Each get() pulls a CommunicateModel from
 * modelProvider, hands it to CommunicateModule.provideCommunicateModel, which returns it
 * unchanged, and null-checks the result. The factory holds no instance of its own, so every get()
 * makes a fresh modelProvider.get() call.
 */
package com.dravator.yuncai.di.module.home;

import com.dravator.yuncai.mvp.contract.home.CommunicateContract;
import com.dravator.yuncai.mvp.model.data.home.CommunicateModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Produces the Model from modelProvider via the module method.
 */
public final class CommunicateModule_ProvideCommunicateModelFactory implements Factory<CommunicateContract.Model> {
    private final CommunicateModule module;

    /**
     * Queried on every get(); whether that yields a new or a shared model depends on this provider
     * alone.
     */
    private final Provider<CommunicateModel> modelProvider;

    public CommunicateModule_ProvideCommunicateModelFactory(CommunicateModule module, Provider<CommunicateModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public CommunicateContract.Model get() {
        // The provider runs before the module; a null from it passes straight through
        // provideCommunicateModel and then fails the check with NullPointerException.
        return Preconditions.checkNotNull(module.provideCommunicateModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static CommunicateModule_ProvideCommunicateModelFactory create(CommunicateModule module, Provider<CommunicateModel> modelProvider) {
        return new CommunicateModule_ProvideCommunicateModelFactory(module, modelProvider);
    }

    /**
     * Uses the given model instead of a provider; same null check.
     */
    public static CommunicateContract.Model proxyProvideCommunicateModel(CommunicateModule instance, CommunicateModel model) {
        return Preconditions.checkNotNull(instance.provideCommunicateModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }
}
