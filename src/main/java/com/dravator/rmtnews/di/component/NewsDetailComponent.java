/*
 * Dagger component that injects both the news detail activity and its fragment from one graph of
 * NewsDetailModule bindings plus the parent AppComponent's exposed ones.
 */
package com.dravator.rmtnews.di.component;

import com.dravator.rmtnews.activity.NewsDetailActivity;
import com.dravator.rmtnews.di.module.NewsDetailModule;
import com.dravator.rmtnews.fragment.NewsDetailFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = {NewsDetailModule.class})
public interface NewsDetailComponent {
    void inject(NewsDetailActivity activity);

    void inject(NewsDetailFragment fragment);


}
