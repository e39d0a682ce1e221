/*
 * Makes the ApproveNewsContract view and model available to Dagger in FragmentScope.
 * provideApproveNewsView returns the view passed to the constructor, and provideApproveNewsModel
 * exposes the injected ApproveNewsModel as the contract's Model.
 */
package com.dravator.yuncai.di.module.work;

import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.yuncai.mvp.contract.work.ApproveNewsContract;
import com.dravator.yuncai.mvp.model.data.work.ApproveNewsModel;

import dagger.Module;
import dagger.Provides;

@Module
public class ApproveNewsModule {

    private ApproveNewsContract.View view;

    public ApproveNewsModule(ApproveNewsContract.View view) {
        this.view = view;
    }


    @FragmentScope
    @Provides
    ApproveNewsContract.View provideApproveNewsView() {
        return view;
    }


    @FragmentScope
    @Provides
    ApproveNewsContract.Model provideApproveNewsModel(ApproveNewsModel model) {
        return model;
    }

}
