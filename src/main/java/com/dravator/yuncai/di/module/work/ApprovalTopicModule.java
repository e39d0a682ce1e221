/*
 * Supplies the ApprovalTopicContract view and model under FragmentScope. Although the methods are
 * named provideApprovalView and provideApprovalModel, they return the constructor's view and the
 * injected ApprovalTopicModel as that contract's types.
 */
package com.dravator.yuncai.di.module.work;

import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.yuncai.mvp.contract.work.ApprovalTopicContract;
import com.dravator.yuncai.mvp.model.data.work.ApprovalTopicModel;

import dagger.Module;
import dagger.Provides;

@Module
public class ApprovalTopicModule {

    private ApprovalTopicContract.View view;

    public ApprovalTopicModule(ApprovalTopicContract.View view) {
        this.view = view;
    }


    @FragmentScope
    @Provides
    ApprovalTopicContract.View provideApprovalView() {
        return view;
    }


    @FragmentScope
    @Provides
    ApprovalTopicContract.Model provideApprovalModel(ApprovalTopicModel model) {
        return model;
    }
}
