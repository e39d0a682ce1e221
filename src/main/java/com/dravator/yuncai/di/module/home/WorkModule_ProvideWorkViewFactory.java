/*
 * Supplies WorkContract.View to Dagger by reading it from WorkModule whenever get() is called; the
 * static proxy performs that read for a module passed in.
 */
package com.dravator.yuncai.di.module.home;

import com.dravator.yuncai.mvp.contract.home.WorkContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the View the module was constructed with.
 */
public final class WorkModule_ProvideWorkViewFactory implements Factory<WorkContract.View> {
    private final WorkModule module;

    public WorkModule_ProvideWorkViewFactory(WorkModule module) {
        this.module = module;
    }

    @Override
    public WorkContract.View get() {
        // WorkModule returns the view given to its constructor, so a null view there fails here
        // with NullPointerException.
        return Preconditions.checkNotNull(module.provideWorkView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static WorkModule_ProvideWorkViewFactory create(WorkModule module) {
        return new WorkModule_ProvideWorkViewFactory(module);
    }

    /**
     * Static form of get() for a given module instance.
     */
    public static WorkContract.View proxyProvideWorkView(WorkModule instance) {
        return Preconditions.checkNotNull(instance.provideWorkView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
