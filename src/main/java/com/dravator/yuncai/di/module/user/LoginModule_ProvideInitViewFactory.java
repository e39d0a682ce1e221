/*
 * Dagger Factory that reads the login screen's View from LoginModule.provideInitView, with static
 * helpers to build the factory or read the View from a module directly.
 */
package com.dravator.yuncai.di.module.user;

import com.dravator.yuncai.mvp.contract.user.LoginContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProvideInitViewFactory implements Factory<LoginContract.View> {
    private final LoginModule module;

    public LoginModule_ProvideInitViewFactory(LoginModule module) {
        this.module = module;
    }

    @Override
    public LoginContract.View get() {
        // Throws NullPointerException with the message shown if provideInitView returns null.
        return Preconditions.checkNotNull(module.provideInitView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static LoginModule_ProvideInitViewFactory create(LoginModule module) {
        return new LoginModule_ProvideInitViewFactory(module);
    }

    public static LoginContract.View proxyProvideInitView(LoginModule instance) {
        return Preconditions.checkNotNull(instance.provideInitView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
