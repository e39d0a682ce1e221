/*
 * Dagger component that injects the image and video list fragments from one graph, built from
 * MaterialListModule plus the provisions of a required AppComponent.
 */
package com.dravator.yuncai.di.component.material;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.yuncai.di.module.material.MaterialListModule;
import com.dravator.yuncai.mvp.ui.material.fragment.MaterialImgFragment;
import com.dravator.yuncai.mvp.ui.material.fragment.MaterialVideoFragment;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = MaterialListModule.class)
public interface MaterialListComponent {
    /**
     * Each overload is chosen by the argument's static type, so each fragment gets only its own
     * declared members injected.
     */
    void inject(MaterialImgFragment fragment);

    void inject(MaterialVideoFragment fragment);

}
