/*
 * Dagger component that fills VideoDetailActivity's @Inject members from VideoDetailModule and the
 * bindings its parent AppComponent exposes.
 */
package com.dravator.rmtnews.di.component;

import com.dravator.rmtnews.activity.VideoDetailActivity;
import com.dravator.rmtnews.di.module.VideoDetailModule;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = {VideoDetailModule.class})
public interface VideoDetailComponent {
    void inject(VideoDetailActivity activity);
}
