/*
 * Dagger component that fills PhotoBrowActivity's @Inject members from PhotoBrowModule and the
 * bindings exposed by its parent AppComponent.
 */
package com.dravator.rmtnews.di.component;

import com.dravator.rmtnews.activity.PhotoBrowActivity;
import com.dravator.rmtnews.di.module.PhotoBrowModule;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = {PhotoBrowModule.class})
public interface PhotoBrowComponent {
    void inject(PhotoBrowActivity activity);
}
