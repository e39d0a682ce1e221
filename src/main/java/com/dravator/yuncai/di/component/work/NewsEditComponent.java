/*
 * Dagger component that fills NewsEditActivity's injected members from NewsEditModule bindings and
 * whatever the required AppComponent exposes.
 */
package com.dravator.yuncai.di.component.work;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.yuncai.di.module.work.NewsEditModule;
import com.dravator.yuncai.mvp.ui.work.activity.NewsEditActivity;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = NewsEditModule.class)
public interface NewsEditComponent {
    void inject(NewsEditActivity activity);
}
