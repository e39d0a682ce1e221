/*
 * Hands the ClueContract.View from ClueModule to Dagger as a Factory: get() asks the module on
 * every call and stores nothing itself, create() wraps a module, and the static proxy does the
 * same lookup without a factory.
 */
package com.dravator.yuncai.di.module.home;

import com.dravator.yuncai.mvp.contract.home.ClueContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the View the module was constructed with.
 */
public final class ClueModule_ProvideClueViewFactory implements Factory<ClueContract.View> {
    private final ClueModule module;

    public ClueModule_ProvideClueViewFactory(ClueModule module) {
        this.module = module;
    }

    @Override
    public ClueContract.View get() {
        // Preconditions.checkNotNull throws NullPointerException with this message when the module
        // yields null, so a missing view fails here rather than later in a presenter.
        return Preconditions.checkNotNull(module.provideClueView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ClueModule_ProvideClueViewFactory create(ClueModule module) {
        return new ClueModule_ProvideClueViewFactory(module);
    }

    /**
     * Static form of get() for a given module instance.
     */
    public static ClueContract.View proxyProvideClueView(ClueModule instance) {
        return Preconditions.checkNotNull(instance.provideClueView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
