/*
 * Dagger component for SplashActivity, built from SplashModule and a required AppComponent;
 * DaggerSplashComponent in this package implements it.
 */
package com.dravator.yuncai.di.component.splash;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.yuncai.di.module.splash.SplashModule;
import com.dravator.yuncai.mvp.ui.splash.SplashActivity;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = SplashModule.class)
public interface SplashComponent {
    void inject(SplashActivity activity);
}
