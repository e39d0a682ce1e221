/*
 * Dagger component that fills FeedBackActivity's injected members from FeedBackModule bindings and
 * whatever the required AppComponent exposes.
 */
package com.dravator.yuncai.di.component.user;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.yuncai.di.module.user.FeedBackModule;
import com.dravator.yuncai.mvp.ui.user.activity.FeedBackActivity;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = FeedBackModule.class)
public interface FeedBackComponent {
    void inject(FeedBackActivity feedbackActivity);

}
