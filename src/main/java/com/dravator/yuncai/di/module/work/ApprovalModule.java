/*
 * Provides the ApprovalContract view and model under FragmentScope. The view is whatever object
 * the constructor received, and the model is the injected ApprovalModel exposed through its
 * contract interface.
 */
package com.dravator.yuncai.di.module.work;

import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.yuncai.mvp.contract.work.ApprovalContract;
import com.dravator.yuncai.mvp.model.data.work.ApprovalModel;

import dagger.Module;
import dagger.Provides;

@Module
public class ApprovalModule {

    private ApprovalContract.View view;

    public ApprovalModule(ApprovalContract.View view) {
        this.view = view;
    }


    @FragmentScope
    @Provides
    ApprovalContract.View provideApprovalView() {
        return view;
    }


    @FragmentScope
    @Provides
    ApprovalContract.Model provideApprovalModel(ApprovalModel model) {
        return model;
    }
}
