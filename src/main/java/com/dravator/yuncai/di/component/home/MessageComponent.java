/*
 * Dagger component shared by three message fragments, each injected from the same MessageModule
 * and AppComponent bindings.
 */
package com.dravator.yuncai.di.component.home;

import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.yuncai.di.module.home.MessageModule;
import com.dravator.yuncai.mvp.ui.home.fragment.MessageFragment;
import com.dravator.yuncai.mvp.ui.message.fragment.MessagePublicFragment;
import com.dravator.yuncai.mvp.ui.message.fragment.MessageWorkFragment;

import dagger.Component;

/**
 * A FragmentScope binding in MessageModule yields one instance per component object, shared by
 * every fragment injected through that object.
 */
@FragmentScope
@Component(dependencies = AppComponent.class, modules = MessageModule.class)
public interface MessageComponent {
    void inject(MessageFragment fragment);

    void inject(MessageWorkFragment messageWorkFragment);

    void inject(MessagePublicFragment messagePublicFragment);
}
