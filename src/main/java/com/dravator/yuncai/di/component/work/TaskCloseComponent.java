/*
 * Dagger component that injects TaskCloseActivity and TopicDetailActivity from one graph, built
 * from TaskCloseModule plus the provisions of a required AppComponent.
 */
package com.dravator.yuncai.di.component.work;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.yuncai.di.module.work.TaskCloseModule;
import com.dravator.yuncai.mvp.ui.work.activity.TaskCloseActivity;
import com.dravator.yuncai.mvp.ui.work.activity.TopicDetailActivity;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = TaskCloseModule.class)
public interface TaskCloseComponent {
    void inject(TaskCloseActivity activity);
    /**
     * Every field this activity injects must also be bound by TaskCloseModule or AppComponent.
     */
    void inject(TopicDetailActivity activity);

}
