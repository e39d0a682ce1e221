/*
 * Dagger component that fills ColumnListActivity's injected members from ColumnListModule bindings
 * and whatever the required AppComponent exposes.
 */
package com.dravator.yuncai.di.component.work;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.yuncai.di.module.work.ColumnListModule;
import com.dravator.yuncai.mvp.ui.work.activity.ColumnListActivity;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = ColumnListModule.class)
public interface ColumnListComponent {
    void inject(ColumnListActivity activity);
}
