/*
 * Dagger component that fills TaskDetailActivity's injected members from TaskDetailModule bindings
 * and whatever the required AppComponent exposes.
 */
package com.dravator.yuncai.di.component.work;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.yuncai.di.module.work.TaskDetailModule;
import com.dravator.yuncai.mvp.ui.work.activity.TaskDetailActivity;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = TaskDetailModule.class)
public interface TaskDetailComponent {
    void inject(TaskDetailActivity activity);

}
