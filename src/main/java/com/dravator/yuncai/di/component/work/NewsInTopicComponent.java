/*
 * Dagger component that fills NewsInTopicFragment's injected members from NewsInTopicModule
 * bindings and whatever the required AppComponent exposes to it.
 */
package com.dravator.yuncai.di.component.work;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.yuncai.di.module.work.NewsInTopicModule;
import com.dravator.yuncai.mvp.ui.work.fragment.NewsInTopicFragment;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = NewsInTopicModule.class)
public interface NewsInTopicComponent {
    void inject(NewsInTopicFragment newsInTopicFragment);
}
