/*
 * Dagger members injector for LoginActivity: injectMembers takes a presenter from the provider and
 * passes it to the base activity's injector method.
 */
package com.dravator.yuncai.mvp.ui.user.activity;

import com.dravator.xinhuasdk.base.activity.HBaseActivity_MembersInjector;
import com.dravator.yuncai.mvp.presenter.user.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Puts a LoginPresenter into the activity's inherited presenter field.
 */
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
    private final Provider<LoginPresenter> mPresenterProvider;

    public LoginActivity_MembersInjector(Provider<LoginPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    /**
     * The static create method builds the same injector as the constructor.
     */
    public static MembersInjector<LoginActivity> create(
            Provider<LoginPresenter> mPresenterProvider) {
        return new LoginActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(LoginActivity instance) {
        // The provider is asked on each call, so two injected activities may get the same
        // presenter or different ones, depending on the provider's scope.
        HBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
