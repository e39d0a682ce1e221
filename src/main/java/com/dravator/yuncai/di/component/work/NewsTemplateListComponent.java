/*
 * Dagger component that fills NewsTemplateListFragment's injected members from
 * NewsTemplateListModule bindings and whatever the required AppComponent exposes to it.
 */
package com.dravator.yuncai.di.component.work;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.yuncai.di.module.work.NewsTemplateListModule;
import com.dravator.yuncai.mvp.ui.work.fragment.NewsTemplateListFragment;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = NewsTemplateListModule.class)
public interface NewsTemplateListComponent {
    void inject(NewsTemplateListFragment fragment);
}
