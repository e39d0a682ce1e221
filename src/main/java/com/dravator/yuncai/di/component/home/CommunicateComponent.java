/*
 * Dagger component that injects one fragment and two activities from a single graph, built from
 * CommunicateModule plus the provisions exposed by a required AppComponent.
 */
package com.dravator.yuncai.di.component.home;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.yuncai.di.module.home.CommunicateModule;
import com.dravator.yuncai.mvp.ui.home.activity.CommunicateSubActivity;
import com.dravator.yuncai.mvp.ui.home.fragment.CommunicateFragment;
import com.dravator.yuncai.mvp.ui.work.activity.PrincipalActivity;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = CommunicateModule.class)
public interface CommunicateComponent {
    /**
     * Java picks the overload by the argument's static type, and Dagger injects only the members
     * visible from that declared type.
     */
    void inject(CommunicateFragment fragment);

    void inject(PrincipalActivity activity);

    void inject(CommunicateSubActivity communicateActivity);
}
