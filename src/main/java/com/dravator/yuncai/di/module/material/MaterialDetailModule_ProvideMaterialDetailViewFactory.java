/*
 * Dagger Factory that returns the View held by a MaterialDetailModule. A static create builds the
 * factory, and a static proxy reads the View from a given module without one.
 */
package com.dravator.yuncai.di.module.material;

import com.dravator.yuncai.mvp.contract.material.MaterialDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MaterialDetailModule_ProvideMaterialDetailViewFactory implements Factory<MaterialDetailContract.View> {
    private final MaterialDetailModule module;

    public MaterialDetailModule_ProvideMaterialDetailViewFactory(MaterialDetailModule module) {
        this.module = module;
    }

    @Override
    public MaterialDetailContract.View get() {
        // Returns the object the module was built with on every call; a module built with null
        // makes this throw NullPointerException.
        return Preconditions.checkNotNull(module.provideMaterialDetailView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static MaterialDetailModule_ProvideMaterialDetailViewFactory create(MaterialDetailModule module) {
        return new MaterialDetailModule_ProvideMaterialDetailViewFactory(module);
    }

    public static MaterialDetailContract.View proxyProvideMaterialDetailView(MaterialDetailModule instance) {
        return Preconditions.checkNotNull(instance.provideMaterialDetailView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
