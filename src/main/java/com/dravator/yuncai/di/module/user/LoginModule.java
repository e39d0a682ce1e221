package com.dravator.yuncai.di.module.user;

import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.yuncai.mvp.contract.user.LoginContract;
import com.dravator.yuncai.mvp.model.data.user.LoginModel;

import dagger.Provides;

/**
 * Supplies the login View and Model; the View is fixed at construction.
 */
@dagger.Module
public class LoginModule {
    private LoginContract.View view;

    /**
     * 构建LoginModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public LoginModule(LoginContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    LoginContract.View provideInitView() {
        return this.view;
    }

    /**
     * Binds the contract to LoginModel, which the graph must supply.
     */
    @FragmentScope
    @Provides
    LoginContract.Model provideInitModel(LoginModel model) {
        return model;
    }
}
