/*
 * Dagger component that injects RNewsListFragment from NewsListModule bindings plus those exposed
 * by the parent AppComponent it depends on.
 */
package com.dravator.rmtnews.di.component;

import com.dravator.rmtnews.RNewsListFragment;
import com.dravator.rmtnews.di.module.NewsListModule;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = {NewsListModule.class})
public interface NewsListComponent {
    void inject(RNewsListFragment fragment);
}
