/*
 * Supplies MessageContract.Model to Dagger. get() pulls a MessageModel from modelProvider, runs it
 * through MessageModule.provideMessageModel, which returns it unchanged, and null-checks the
 * result; create() and the constructor only store their arguments.
 */
package com.dravator.yuncai.di.module.home;

import com.dravator.yuncai.mvp.contract.home.MessageContract;
import com.dravator.yuncai.mvp.model.data.home.MessageModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Produces the Model from modelProvider via the module method.
 */
public final class MessageModule_ProvideMessageModelFactory implements Factory<MessageContract.Model> {
    private final MessageModule module;

    /**
     * Asked again on every get(), so any sharing of the model comes from this provider, not from
     * the factory.
     */
    private final Provider<MessageModel> modelProvider;

    public MessageModule_ProvideMessageModelFactory(MessageModule module, Provider<MessageModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public MessageContract.Model get() {
        // A null MessageModel from the provider survives the module call and makes checkNotNull
        // throw NullPointerException.
        return Preconditions.checkNotNull(module.provideMessageModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static MessageModule_ProvideMessageModelFactory create(MessageModule module, Provider<MessageModel> modelProvider) {
        return new MessageModule_ProvideMessageModelFactory(module, modelProvider);
    }

    /**
     * Uses the given model instead of a provider; same null check.
     */
    public static MessageContract.Model proxyProvideMessageModel(MessageModule instance, MessageModel model) {
        return Preconditions.checkNotNull(instance.provideMessageModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }
}
