/*
 * Dagger component that fills HomeActivity's injected members from HomeModule bindings and those
 * exported by a required AppComponent.
 */
package com.dravator.yuncai.di.component.home;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.yuncai.di.module.home.HomeModule;
import com.dravator.yuncai.mvp.HomeActivity;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = HomeModule.class)
public interface HomeComponent {
    void inject(HomeActivity activity);
}
