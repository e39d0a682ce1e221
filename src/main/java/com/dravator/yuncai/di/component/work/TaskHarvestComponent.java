/*
 * Dagger component that injects MaterialDeleteActivity and TaskDetailFragment from one graph,
 * built from TaskHarvestModule plus the provisions of a required AppComponent.
 */
package com.dravator.yuncai.di.component.work;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.yuncai.di.module.work.TaskHarvestModule;
import com.dravator.yuncai.mvp.ui.work.activity.MaterialDeleteActivity;
import com.dravator.yuncai.mvp.ui.work.fragment.TaskDetailFragment;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = TaskHarvestModule.class)
public interface TaskHarvestComponent {
    void inject(MaterialDeleteActivity activity);

    /**
     * This overload takes a fragment despite the parameter name; Java selects it by the argument's
     * static type.
     */
    void inject(TaskDetailFragment activity);
}
