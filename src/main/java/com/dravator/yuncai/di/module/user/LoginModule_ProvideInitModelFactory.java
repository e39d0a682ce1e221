/*
 * Dagger Factory for the login screen's Model. get takes a LoginModel from modelProvider, passes
 * it to LoginModule.provideInitModel and rejects a null result. create and proxyProvideInitModel
 * build the factory or call the module with an explicit model.
 */
package com.dravator.yuncai.di.module.user;

import com.dravator.yuncai.mvp.contract.user.LoginContract;
import com.dravator.yuncai.mvp.model.data.user.LoginModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideInitModelFactory implements Factory<LoginContract.Model> {
    private final LoginModule module;

    private final Provider<LoginModel> modelProvider;

    public LoginModule_ProvideInitModelFactory(LoginModule module, Provider<LoginModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public LoginContract.Model get() {
        // Nothing is cached here, so every call reaches modelProvider and provideInitModel again.
        return Preconditions.checkNotNull(module.provideInitModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static LoginModule_ProvideInitModelFactory create(LoginModule module, Provider<LoginModel> modelProvider) {
        return new LoginModule_ProvideInitModelFactory(module, modelProvider);
    }

    /**
     * Skips the provider but throws the same NullPointerException on a null result.
     */
    public static LoginContract.Model proxyProvideInitModel(LoginModule instance, LoginModel model) {
        return Preconditions.checkNotNull(instance.provideInitModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }
}
