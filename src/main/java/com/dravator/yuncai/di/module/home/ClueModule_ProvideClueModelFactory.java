/*
 * Adapts a ClueModule method to Dagger's Factory. Each get() asks modelProvider for a ClueModel,
 * passes it to provideClueModel and null-checks the result. This class caches nothing, so any
 * single-instance behaviour has to come from a wrapper placed around it.
 */
package com.dravator.yuncai.di.module.home;

import com.dravator.yuncai.mvp.contract.home.ClueContract;
import com.dravator.yuncai.mvp.model.data.home.ClueModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Produces the Model from modelProvider via the module method.
 */
public final class ClueModule_ProvideClueModelFactory implements Factory<ClueContract.Model> {
    private final ClueModule module;

    private final Provider<ClueModel> modelProvider;

    public ClueModule_ProvideClueModelFactory(ClueModule module, Provider<ClueModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public ClueContract.Model get() {
        // Since provideClueModel returns its argument unchanged, a NullPointerException with this
        // message arises only when modelProvider itself yields null.
        return Preconditions.checkNotNull(module.provideClueModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ClueModule_ProvideClueModelFactory create(ClueModule module, Provider<ClueModel> modelProvider) {
        return new ClueModule_ProvideClueModelFactory(module, modelProvider);
    }

    /**
     * Uses the given model instead of a provider; same null check.
     */
    public static ClueContract.Model proxyProvideClueModel(ClueModule instance, ClueModel model) {
        // This path skips the provider and uses the given model directly. Because provideClueModel
        // returns its argument, a null model produces the same NullPointerException here.
        return Preconditions.checkNotNull(instance.provideClueModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }
}
