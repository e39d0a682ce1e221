/*
 * Dagger component that injects WapDetailActivity from WapDetailModule bindings together with
 * those exposed by its parent AppComponent.
 */
package com.dravator.rmtnews.di.component;

import com.dravator.rmtnews.activity.WapDetailActivity;
import com.dravator.rmtnews.di.module.WapDetailModule;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = {WapDetailModule.class})
public interface WapDetailComponent {
    void inject(WapDetailActivity activity);
}
