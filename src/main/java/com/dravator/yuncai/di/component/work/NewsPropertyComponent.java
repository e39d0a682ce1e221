/*
 * Dagger component that fills NewsPropertyActivity's injected members from NewsPropertyModule
 * bindings and whatever the required AppComponent exposes to it.
 */
package com.dravator.yuncai.di.component.work;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.yuncai.di.module.work.NewsPropertyModule;
import com.dravator.yuncai.mvp.ui.work.activity.NewsPropertyActivity;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = NewsPropertyModule.class)
public interface NewsPropertyComponent {
    void inject(NewsPropertyActivity activity);

}
