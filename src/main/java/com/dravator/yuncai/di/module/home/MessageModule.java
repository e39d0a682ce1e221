package com.dravator.yuncai.di.module.home;

import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.yuncai.mvp.contract.home.MessageContract;
import com.dravator.yuncai.mvp.model.data.home.MessageModel;

import dagger.Provides;

/**
 * Supplies the message list View and Model; the View is fixed at construction.
 */
@dagger.Module
public class MessageModule {
    private MessageContract.View view;

    /**
     * 构建MessageModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public MessageModule(MessageContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    MessageContract.View provideMessageView() {
        return this.view;
    }

    /**
     * Binds the contract to MessageModel, which the graph must supply.
     */
    @FragmentScope
    @Provides
    MessageContract.Model provideMessageModel(MessageModel model) {
        return model;
    }
}
