/*
 * Dagger Factory that returns the View a MaterialListModule was built with, plus static helpers to
 * create the factory or read the View from a module directly.
 */
package com.dravator.yuncai.di.module.material;

import com.dravator.yuncai.mvp.contract.material.MaterialListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MaterialListModule_ProvideMaterialListViewFactory implements Factory<MaterialListContract.View> {
    private final MaterialListModule module;

    public MaterialListModule_ProvideMaterialListViewFactory(MaterialListModule module) {
        this.module = module;
    }

    @Override
    public MaterialListContract.View get() {
        // Returns the same object on each call; if the module was constructed with null, this
        // throws NullPointerException with the message given.
        return Preconditions.checkNotNull(module.provideMaterialListView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static MaterialListModule_ProvideMaterialListViewFactory create(MaterialListModule module) {
        return new MaterialListModule_ProvideMaterialListViewFactory(module);
    }

    public static MaterialListContract.View proxyProvideMaterialListView(MaterialListModule instance) {
        return Preconditions.checkNotNull(instance.provideMaterialListView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
