/*
 * Dagger component that fills ClueFragment's injected members from ClueModule bindings and
 * whatever the required AppComponent exposes.
 */
package com.dravator.yuncai.di.component.home;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.yuncai.di.module.home.ClueModule;
import com.dravator.yuncai.mvp.ui.home.fragment.ClueFragment;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = ClueModule.class)
public interface ClueComponent {
    void inject(ClueFragment fragment);
}
