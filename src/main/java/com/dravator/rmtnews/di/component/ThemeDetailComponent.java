/*
 * Dagger component serving four theme detail fragments from one graph of ThemeDetailModule
 * bindings plus those exposed by the parent AppComponent.
 */
package com.dravator.rmtnews.di.component;

import com.dravator.rmtnews.di.module.ThemeDetailModule;
import com.dravator.rmtnews.fragment.ThemeDetailFragment;
import com.dravator.rmtnews.fragment.ThemeDetailStyleBottomLoadFragment;
import com.dravator.rmtnews.fragment.ThemeDetailTimeNewsFragment;
import com.dravator.rmtnews.fragment.ThemeDetailUnLoadFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = {ThemeDetailModule.class})
public interface ThemeDetailComponent {
    // Any of these overloads may be called on one component instance, and @FragmentScope bindings
    // are then shared across every fragment injected through that instance.
    void inject(ThemeDetailFragment fragment);
    void inject(ThemeDetailUnLoadFragment fragment);
    void inject(ThemeDetailTimeNewsFragment fragment);
    void inject(ThemeDetailStyleBottomLoadFragment fragment);
}
