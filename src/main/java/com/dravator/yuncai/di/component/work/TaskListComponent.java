/*
 * Dagger component that fills TaskListFragment's injected members from TaskListModule bindings and
 * whatever the required AppComponent exposes.
 */
package com.dravator.yuncai.di.component.work;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.yuncai.di.module.work.TaskListModule;
import com.dravator.yuncai.mvp.ui.work.fragment.TaskListFragment;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = TaskListModule.class)
public interface TaskListComponent {
    void inject(TaskListFragment activity);
}
