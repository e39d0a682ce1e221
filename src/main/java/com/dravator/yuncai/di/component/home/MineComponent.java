/*
 * Dagger component that fills MineFragment's injected members from MineModule bindings and
 * whatever the required AppComponent exposes.
 */
package com.dravator.yuncai.di.component.home;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.yuncai.di.module.home.MineModule;
import com.dravator.yuncai.mvp.ui.home.fragment.MineFragment;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = MineModule.class)
public interface MineComponent {
    void inject(MineFragment fragment);
}
