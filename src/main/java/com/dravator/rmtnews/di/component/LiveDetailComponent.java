/*
 * Dagger component that injects ProgramMenuFragment from LiveDetailModule bindings plus those the
 * parent AppComponent exposes; its builder must receive both instances.
 */
package com.dravator.rmtnews.di.component;

import com.dravator.rmtnews.di.module.LiveDetailModule;
import com.dravator.rmtnews.fragment.ProgramMenuFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = {LiveDetailModule.class})
public interface LiveDetailComponent {
    void inject(ProgramMenuFragment fragment);
}
