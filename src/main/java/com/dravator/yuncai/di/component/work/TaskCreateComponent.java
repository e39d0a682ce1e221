/*
 * Dagger component that fills TaskCreateActivity's injected members from TaskCreateModule bindings
 * and whatever the required AppComponent exposes.
 */
package com.dravator.yuncai.di.component.work;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.yuncai.di.module.work.TaskCreateModule;
import com.dravator.yuncai.mvp.ui.work.activity.TaskCreateActivity;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = TaskCreateModule.class)
public interface TaskCreateComponent {
    void inject(TaskCreateActivity activity);

}
