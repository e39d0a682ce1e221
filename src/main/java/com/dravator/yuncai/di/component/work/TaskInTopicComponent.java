/*
 * Dagger component that fills TaskInTopicFragment's injected members from TaskInTopicModule
 * bindings and whatever the required AppComponent exposes to it.
 */
package com.dravator.yuncai.di.component.work;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.yuncai.di.module.work.TaskInTopicModule;
import com.dravator.yuncai.mvp.ui.work.fragment.TaskInTopicFragment;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = TaskInTopicModule.class)
public interface TaskInTopicComponent {
    void inject(TaskInTopicFragment taskInTopicFragment);

}
