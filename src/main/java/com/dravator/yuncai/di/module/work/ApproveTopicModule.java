/*
 * Gives Dagger the ApproveTopicContract view and model under FragmentScope. The view comes from
 * the constructor argument and is returned unchanged, and the model is the injected
 * ApproveTopicModel returned as ApproveTopicContract.Model.
 */
package com.dravator.yuncai.di.module.work;

import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.yuncai.mvp.contract.work.ApproveTopicContract;
import com.dravator.yuncai.mvp.model.data.work.ApproveTopicModel;

import dagger.Module;
import dagger.Provides;

@Module
public class ApproveTopicModule {

    private ApproveTopicContract.View view;

    public ApproveTopicModule(ApproveTopicContract.View view) {
        this.view = view;
    }


    @FragmentScope
    @Provides
    ApproveTopicContract.View provideApproveTopicView() {
        return view;
    }


    @FragmentScope
    @Provides
    ApproveTopicContract.Model provideApproveTopicModel(ApproveTopicModel model) {
        return model;
    }
}
