/*
 * Dagger component that fills ApproveNewsActivity's injected members from ApproveNewsModule
 * bindings and whatever the required AppComponent exposes to it.
 */
package com.dravator.yuncai.di.component.work;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.yuncai.di.module.work.ApproveNewsModule;
import com.dravator.yuncai.mvp.ui.work.activity.ApproveNewsActivity;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = ApproveNewsModule.class)
public interface ApproveNewsComponent {
    void inject(ApproveNewsActivity approveNewsActivity);
}
