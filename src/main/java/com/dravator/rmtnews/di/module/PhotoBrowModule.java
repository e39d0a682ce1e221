/*
 * Dagger module that binds a photo-browsing screen's View and Model inside a fragment scope. The
 * View is the object passed to the constructor; the Model binding returns the injected
 * PhotoBrowModel typed as the contract interface.
 */
package com.dravator.rmtnews.di.module;

import com.dravator.rmtnews.contract.PhotoBrowContract;
import com.dravator.rmtnews.model.data.PhotoBrowModel;
import com.dravator.xinhuasdk.di.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class PhotoBrowModule {
    /**
     * Set once by the constructor; providePhotoBrowView returns this same object on every call.
     */
    private PhotoBrowContract.View view;

    public PhotoBrowModule(PhotoBrowContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    PhotoBrowContract.View providePhotoBrowView() {
        return this.view;
    }

    @FragmentScope
    @Provides
    PhotoBrowContract.Model providePhotoBrowModel(PhotoBrowModel model) {
        return model;
    }
}
