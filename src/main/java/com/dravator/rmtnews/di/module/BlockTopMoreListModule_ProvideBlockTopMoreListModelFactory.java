/*
 * Dagger Factory for the BlockTopMoreList contract Model. get() takes a BlockTopMoreListModel from
 * its provider, passes it through the module's provide method and rejects a null result. create
 * builds the factory from the module and the provider. The static proxy method makes the same
 * checked call with a model that has already been built.
 */
package com.dravator.rmtnews.di.module;

import com.dravator.rmtnews.contract.BlockTopMoreListContract;
import com.dravator.rmtnews.model.data.BlockTopMoreListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BlockTopMoreListModule_ProvideBlockTopMoreListModelFactory implements Factory<BlockTopMoreListContract.Model> {
    private final BlockTopMoreListModule module;

    private final Provider<BlockTopMoreListModel> modelProvider;

    public BlockTopMoreListModule_ProvideBlockTopMoreListModelFactory(BlockTopMoreListModule module, Provider<BlockTopMoreListModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public BlockTopMoreListContract.Model get() {
        // A null result throws NullPointerException with this message. Nothing is cached here, so
        // every call asks the provider again, and scoping is left to the component.
        return Preconditions.checkNotNull(
                module.provideBlockTopMoreListModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static BlockTopMoreListModule_ProvideBlockTopMoreListModelFactory create(BlockTopMoreListModule module, Provider<BlockTopMoreListModel> modelProvider) {
        return new BlockTopMoreListModule_ProvideBlockTopMoreListModelFactory(module, modelProvider);
    }

    /**
     * Takes a model directly, without a provider, and applies the same null check as get().
     */
    public static BlockTopMoreListContract.Model proxyProvideBlockTopMoreListModel(BlockTopMoreListModule instance, BlockTopMoreListModel model) {
        return Preconditions.checkNotNull(
                instance.provideBlockTopMoreListModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }
}
