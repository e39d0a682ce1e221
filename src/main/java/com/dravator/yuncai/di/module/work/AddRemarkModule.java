/*
 * Supplies the AddRemarkContract view and model to Dagger under FragmentScope. The view is the
 * object given to the constructor, and the model binds the injected AddRemarkModel to
 * AddRemarkContract.Model.
 */
package com.dravator.yuncai.di.module.work;

import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.yuncai.mvp.contract.work.AddRemarkContract;
import com.dravator.yuncai.mvp.model.data.work.AddRemarkModel;

import dagger.Module;
import dagger.Provides;

@Module
public class AddRemarkModule {

    private AddRemarkContract.View view;

    public AddRemarkModule(AddRemarkContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    AddRemarkContract.View provideAddRemarkView() {
        return view;
    }


    @FragmentScope
    @Provides
    AddRemarkContract.Model provideAddRemarkModel(AddRemarkModel model) {
        return model;
    }
}
