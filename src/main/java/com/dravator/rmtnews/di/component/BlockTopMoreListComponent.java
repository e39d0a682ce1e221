/*
 * Dagger component that fills the @Inject members of BlockTopMoreListFragment from
 * BlockTopMoreListModule bindings plus whatever its parent AppComponent exposes.
 */
package com.dravator.rmtnews.di.component;

import com.dravator.rmtnews.di.module.BlockTopMoreListModule;
import com.dravator.rmtnews.fragment.BlockTopMoreListFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = {BlockTopMoreListModule.class})
public interface BlockTopMoreListComponent {
    void inject(BlockTopMoreListFragment fragment);
}
