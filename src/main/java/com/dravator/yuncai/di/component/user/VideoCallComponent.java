/*
 * Dagger component that fills VideoCallActivity's injected members from VideoCallModule bindings
 * and whatever the required AppComponent exposes.
 */
package com.dravator.yuncai.di.component.user;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.yuncai.di.module.user.VideoCallModule;
import com.dravator.yuncai.mvp.ui.user.activity.VideoCallActivity;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = VideoCallModule.class)
public interface VideoCallComponent {
    void inject(VideoCallActivity activity);
}
