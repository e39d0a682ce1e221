/*
 * Dagger component that fills ApplyTopicActivity's injected members from ApplyTopicModule bindings
 * and whatever the required AppComponent exposes.
 */
package com.dravator.yuncai.di.component.work;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.yuncai.di.module.work.ApplyTopicModule;
import com.dravator.yuncai.mvp.ui.work.activity.ApplyTopicActivity;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = ApplyTopicModule.class)
public interface ApplyTopicComponent {
    void inject(ApplyTopicActivity activity);
}
