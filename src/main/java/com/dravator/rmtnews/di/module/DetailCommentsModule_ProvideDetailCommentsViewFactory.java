/*
 * Dagger Factory for the DetailComments contract View. get() returns the view the module was built
 * with, after a null check. create and the static proxy method give two ways to reach the same
 * result.
 */
package com.dravator.rmtnews.di.module;

import com.dravator.rmtnews.contract.DetailCommentsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DetailCommentsModule_ProvideDetailCommentsViewFactory implements Factory<DetailCommentsContract.View> {
    private final DetailCommentsModule module;

    public DetailCommentsModule_ProvideDetailCommentsViewFactory(DetailCommentsModule module) {
        this.module = module;
    }

    @Override
    public DetailCommentsContract.View get() {
        // Throws NullPointerException with the message when the module holds a null view, so a
        // missing view fails at injection rather than later.
        return Preconditions.checkNotNull(
                module.provideDetailCommentsView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static DetailCommentsModule_ProvideDetailCommentsViewFactory create(DetailCommentsModule module) {
        return new DetailCommentsModule_ProvideDetailCommentsViewFactory(module);
    }

    public static DetailCommentsContract.View proxyProvideDetailCommentsView(DetailCommentsModule instance) {
        return Preconditions.checkNotNull(
                instance.provideDetailCommentsView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
