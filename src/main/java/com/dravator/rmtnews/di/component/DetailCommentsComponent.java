/*
 * Dagger component that injects one activity and two comment fragments from a single graph built
 * from DetailCommentsModule and the parent AppComponent's exposed bindings.
 */
package com.dravator.rmtnews.di.component;

import com.dravator.rmtnews.activity.DetailCommentsActivity;
import com.dravator.rmtnews.di.module.DetailCommentsModule;
import com.dravator.rmtnews.fragment.DetailCommentFragment;
import com.dravator.rmtnews.fragment.ProgramCommentFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = {DetailCommentsModule.class})
public interface DetailCommentsComponent {
    // Each inject overload fills its argument's @Inject members, and @FragmentScope bindings are
    // shared within one component instance.
    void inject(DetailCommentsActivity activity);

    void inject(ProgramCommentFragment fragment);

    void inject(DetailCommentFragment fragment);
}
