/*
 * Dagger component that injects the topic detail and approve-topic detail fragments from one
 * graph, built from TopicDetailModule plus a required AppComponent.
 */
package com.dravator.yuncai.di.component.work;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.yuncai.di.module.work.TopicDetailModule;
import com.dravator.yuncai.mvp.ui.work.fragment.ApproveTopicDetailFragment;
import com.dravator.yuncai.mvp.ui.work.fragment.TopicDetailFragment;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = TopicDetailModule.class)
public interface TopicDetailComponent {
    void inject(TopicDetailFragment activity);
    /**
     * Both fragments share the module's bindings, and a scoped one is created once per component
     * object.
     */
    void inject(ApproveTopicDetailFragment activity);

}
