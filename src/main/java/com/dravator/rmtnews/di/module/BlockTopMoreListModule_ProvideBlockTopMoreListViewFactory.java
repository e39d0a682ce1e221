/*
 * Dagger Factory for the BlockTopMoreList contract View. get() returns the module's stored view
 * through a null check. create wraps a module, and the static proxy method does the same check on
 * any module instance.
 */
package com.dravator.rmtnews.di.module;

import com.dravator.rmtnews.contract.BlockTopMoreListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BlockTopMoreListModule_ProvideBlockTopMoreListViewFactory implements Factory<BlockTopMoreListContract.View> {
    private final BlockTopMoreListModule module;

    public BlockTopMoreListModule_ProvideBlockTopMoreListViewFactory(BlockTopMoreListModule module) {
        this.module = module;
    }

    @Override
    public BlockTopMoreListContract.View get() {
        // If the module was constructed with a null view, this throws NullPointerException with
        // the message instead of injecting null.
        return Preconditions.checkNotNull(
                module.provideBlockTopMoreListView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static BlockTopMoreListModule_ProvideBlockTopMoreListViewFactory create(BlockTopMoreListModule module) {
        return new BlockTopMoreListModule_ProvideBlockTopMoreListViewFactory(module);
    }

    public static BlockTopMoreListContract.View proxyProvideBlockTopMoreListView(BlockTopMoreListModule instance) {
        return Preconditions.checkNotNull(
                instance.provideBlockTopMoreListView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
