/*
 * Supplies MessageContract.View to Dagger by reading it from MessageModule each time get() runs;
 * the static proxy does the same read for a module the caller supplies.
 */
package com.dravator.yuncai.di.module.home;

import com.dravator.yuncai.mvp.contract.home.MessageContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the View the module was constructed with.
 */
public final class MessageModule_ProvideMessageViewFactory implements Factory<MessageContract.View> {
    private final MessageModule module;

    public MessageModule_ProvideMessageViewFactory(MessageModule module) {
        this.module = module;
    }

    @Override
    public MessageContract.View get() {
        // MessageModule returns the view it was constructed with, so a null one surfaces here as a
        // NullPointerException carrying this message.
        return Preconditions.checkNotNull(module.provideMessageView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static MessageModule_ProvideMessageViewFactory create(MessageModule module) {
        return new MessageModule_ProvideMessageViewFactory(module);
    }

    /**
     * Static form of get() for a given module instance.
     */
    public static MessageContract.View proxyProvideMessageView(MessageModule instance) {
        return Preconditions.checkNotNull(instance.provideMessageView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
