/*
 * Dagger module that binds the contract for the list screen: it returns the View passed at
 * construction and exposes an injectable BlockTopMoreListModel as the contract Model.
 */
package com.dravator.rmtnews.di.module;

import com.dravator.rmtnews.contract.BlockTopMoreListContract;
import com.dravator.rmtnews.model.data.BlockTopMoreListModel;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class BlockTopMoreListModule {

    private BlockTopMoreListContract.View view;

    /**
     * There is no no-argument constructor, so the component builder must be given this instance
     * explicitly.
     */
    public BlockTopMoreListModule(BlockTopMoreListContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    BlockTopMoreListContract.View provideBlockTopMoreListView(){
        return this.view;
    }

    @FragmentScope
    @Provides
    BlockTopMoreListContract.Model provideBlockTopMoreListModel(BlockTopMoreListModel model){
        return model;
    }
}
