/*
 * Dagger component that injects the image and video info activities from one graph, built from
 * MaterialDetailModule plus the provisions of a required AppComponent.
 */
package com.dravator.yuncai.di.component.material;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.yuncai.di.module.material.MaterialDetailModule;
import com.dravator.yuncai.mvp.ui.material.activity.ImageInfoActivity;
import com.dravator.yuncai.mvp.ui.material.activity.VideoInfoActivity;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = MaterialDetailModule.class)
public interface MaterialDetailComponent {
    /**
     * Both activities draw on the same module bindings, so each field they inject must be
     * satisfiable here.
     */
    void inject(ImageInfoActivity info);

    void inject(VideoInfoActivity activity);
}
