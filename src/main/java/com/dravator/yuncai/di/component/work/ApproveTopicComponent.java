/*
 * Dagger component that fills ApproveTopicActivity's injected members from ApproveTopicModule
 * bindings and whatever the required AppComponent exposes to it.
 */
package com.dravator.yuncai.di.component.work;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.yuncai.di.module.work.ApproveTopicModule;
import com.dravator.yuncai.mvp.ui.work.activity.ApproveTopicActivity;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = ApproveTopicModule.class)
public interface ApproveTopicComponent {
    void inject(ApproveTopicActivity approveTopicActivity);
}
