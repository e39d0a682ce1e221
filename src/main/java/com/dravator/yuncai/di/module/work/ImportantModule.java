/*
 * Dagger module for the Important screen. It hands back the View that was passed to its
 * constructor, and binds the injected ImportantModel to the ImportantContract.Model interface.
 * Both bindings are FragmentScope.
 */
package com.dravator.yuncai.di.module.work;

import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.yuncai.mvp.contract.work.ImportantContract;
import com.dravator.yuncai.mvp.model.data.work.ImportantModel;

import dagger.Provides;

@dagger.Module
public class ImportantModule {
    /**
     * Set only by the constructor. If null was passed, the view factory's null check fails when
     * the view is requested.
     */
    private ImportantContract.View view;

    /**
     * 构建ImportantModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public ImportantModule(ImportantContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    ImportantContract.View provideClueImportantView() {
        return this.view;
    }

    @FragmentScope
    @Provides
    ImportantContract.Model provideClueImportantModel(ImportantModel model) {
        return model;
    }

}
