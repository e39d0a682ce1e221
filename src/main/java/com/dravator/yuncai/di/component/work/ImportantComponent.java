/*
 * Dagger component that fills ClueImportantFragment's injected members from ImportantModule
 * bindings and whatever the required AppComponent exposes.
 */
package com.dravator.yuncai.di.component.work;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.yuncai.di.module.work.ImportantModule;
import com.dravator.yuncai.mvp.ui.clue.fragment.ClueImportantFragment;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = ImportantModule.class)
public interface ImportantComponent {
    void inject(ClueImportantFragment fragment);
}
