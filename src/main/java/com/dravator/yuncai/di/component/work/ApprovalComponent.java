/*
 * Dagger component that fills ApproveFragment's injected members from ApprovalModule bindings and
 * whatever the required AppComponent exposes.
 */
package com.dravator.yuncai.di.component.work;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.yuncai.di.module.work.ApprovalModule;
import com.dravator.yuncai.mvp.ui.work.fragment.ApproveFragment;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = ApprovalModule.class)
public interface ApprovalComponent {
    void inject(ApproveFragment fragment);
}
