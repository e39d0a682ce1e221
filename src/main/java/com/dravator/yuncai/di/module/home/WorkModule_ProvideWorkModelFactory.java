/*
 * Supplies WorkContract.Model to Dagger. get() fetches a WorkModel from modelProvider, passes it
 * through WorkModule.provideWorkModel, which returns it unchanged, and refuses a null result. No
 * instance is held between calls.
 */
package com.dravator.yuncai.di.module.home;

import com.dravator.yuncai.mvp.contract.home.WorkContract;
import com.dravator.yuncai.mvp.model.data.home.WorkModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Produces the Model from modelProvider via the module method.
 */
public final class WorkModule_ProvideWorkModelFactory implements Factory<WorkContract.Model> {
    private final WorkModule module;

    /**
     * Queried on every get(); the factory itself shares nothing across calls.
     */
    private final Provider<WorkModel> modelProvider;

    public WorkModule_ProvideWorkModelFactory(WorkModule module, Provider<WorkModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public WorkContract.Model get() {
        // Steps run provider, then module, then check; if the provider yields null, checkNotNull
        // throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideWorkModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static WorkModule_ProvideWorkModelFactory create(WorkModule module, Provider<WorkModel> modelProvider) {
        return new WorkModule_ProvideWorkModelFactory(module, modelProvider);
    }

    /**
     * Uses the given model instead of a provider; same null check.
     */
    public static WorkContract.Model proxyProvideWorkModel(WorkModule instance, WorkModel model) {
        return Preconditions.checkNotNull(instance.provideWorkModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }
}
