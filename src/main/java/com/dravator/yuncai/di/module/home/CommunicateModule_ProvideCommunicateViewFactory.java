/*
 * Supplies CommunicateContract.View to Dagger by reading it from a CommunicateModule on each
 * get(); create() builds the factory, and the static proxy does the same read for a module
 * instance the caller passes in.
 */
package com.dravator.yuncai.di.module.home;

import com.dravator.yuncai.mvp.contract.home.CommunicateContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the View the module was constructed with.
 */
public final class CommunicateModule_ProvideCommunicateViewFactory implements Factory<CommunicateContract.View> {
    private final CommunicateModule module;

    public CommunicateModule_ProvideCommunicateViewFactory(CommunicateModule module) {
        this.module = module;
    }

    @Override
    public CommunicateContract.View get() {
        // CommunicateModule returns the view given to its constructor, so building that module
        // with null makes this throw NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideCommunicateView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static CommunicateModule_ProvideCommunicateViewFactory create(CommunicateModule module) {
        return new CommunicateModule_ProvideCommunicateViewFactory(module);
    }

    /**
     * Static form of get() for a given module instance.
     */
    public static CommunicateContract.View proxyProvideCommunicateView(CommunicateModule instance) {
        return Preconditions.checkNotNull(instance.provideCommunicateView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
