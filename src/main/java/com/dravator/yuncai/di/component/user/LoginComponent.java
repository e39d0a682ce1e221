/*
 * Dagger component that fills LoginActivity's injected members from LoginModule bindings and
 * whatever the required AppComponent exposes.
 */
package com.dravator.yuncai.di.component.user;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.yuncai.di.module.user.LoginModule;
import com.dravator.yuncai.mvp.ui.user.activity.LoginActivity;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = LoginModule.class)
public interface LoginComponent {
    void inject(LoginActivity activity);
}
