/*
 * Dagger component that fills AddRemarkActivity's injected members from AddRemarkModule bindings
 * and whatever the required AppComponent exposes to it.
 */
package com.dravator.yuncai.di.component.work;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.yuncai.di.module.work.AddRemarkModule;
import com.dravator.yuncai.mvp.ui.material.activity.AddRemarkActivity;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = AddRemarkModule.class)
public interface AddRemarkComponent {
    void inject(AddRemarkActivity addRemarkActivity);
}
