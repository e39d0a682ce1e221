/*
 * Dagger component that injects ThemeMoreListActivity from ThemeMoreListModule bindings plus
 * whatever its parent AppComponent exposes as provision methods.
 */
package com.dravator.rmtnews.di.component;

import com.dravator.rmtnews.activity.ThemeMoreListActivity;
import com.dravator.rmtnews.di.module.ThemeMoreListModule;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = {ThemeMoreListModule.class})
public interface ThemeMoreListComponent {
    void inject(ThemeMoreListActivity activity);
}
