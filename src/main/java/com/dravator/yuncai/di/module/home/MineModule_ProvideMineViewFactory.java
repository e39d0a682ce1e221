/*
 * Supplies MineContract.View to Dagger by asking MineModule on each get(); create() wraps a
 * module, and the static proxy does the lookup on a given instance.
 */
package com.dravator.yuncai.di.module.home;

import com.dravator.yuncai.mvp.contract.home.MineContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the View the module was constructed with.
 */
public final class MineModule_ProvideMineViewFactory implements Factory<MineContract.View> {
    private final MineModule module;

    public MineModule_ProvideMineViewFactory(MineModule module) {
        this.module = module;
    }

    @Override
    public MineContract.View get() {
        // MineModule returns its constructor argument, so a module built with a null view makes
        // this throw NullPointerException.
        return Preconditions.checkNotNull(module.provideMineView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static MineModule_ProvideMineViewFactory create(MineModule module) {
        return new MineModule_ProvideMineViewFactory(module);
    }

    /**
     * Static form of get() for a given module instance.
     */
    public static MineContract.View proxyProvideMineView(MineModule instance) {
        return Preconditions.checkNotNull(instance.provideMineView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
