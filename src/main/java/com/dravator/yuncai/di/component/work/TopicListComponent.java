/*
 * Dagger component that injects TopicListFragment and WaitForGetFragment from one graph, built
 * from TopicListModule plus the provisions of a required AppComponent.
 */
package com.dravator.yuncai.di.component.work;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.yuncai.di.module.work.TopicListModule;
import com.dravator.yuncai.mvp.ui.work.fragment.TopicListFragment;
import com.dravator.yuncai.mvp.ui.work.fragment.WaitForGetFragment;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = TopicListModule.class)
public interface TopicListComponent {
    void inject(TopicListFragment topicListFragment);
    /**
     * Java picks the overload by static type, so only this fragment's declared members get
     * injected.
     */
    void inject(WaitForGetFragment fragment);
}
