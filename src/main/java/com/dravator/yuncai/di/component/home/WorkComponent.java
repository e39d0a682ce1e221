/*
 * Dagger component that fills WorkFragment's injected members from WorkModule bindings and
 * whatever the required AppComponent exposes.
 */
package com.dravator.yuncai.di.component.home;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.yuncai.di.module.home.WorkModule;
import com.dravator.yuncai.mvp.ui.home.fragment.WorkFragment;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = WorkModule.class)
public interface WorkComponent {
    void inject(WorkFragment fragment);

}
