/*
 * Defines the calls between a communicate screen and its model. The model returns RxJava
 * Observables for the communicate data and for a called user's call status. The view gets the
 * wrapped communicate result, a message when there is nothing to show, or a call status paired
 * with a user.
 */
package com.dravator.yuncai.mvp.contract.home;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.home.CommunicateEntity;
import com.dravator.yuncai.mvp.model.entity.home.params.CommunicateParams;
import com.dravator.yuncai.mvp.model.entity.user.UserCallStatusData;
import com.dravator.yuncai.mvp.model.entity.user.UserCallStatusResult;
import com.dravator.yuncai.mvp.model.entity.user.UserEntity;

import io.reactivex.Observable;

public interface CommunicateContract {
    interface View extends IView {

        void handleCommunicateData(BaseResult<CommunicateEntity> data);

        void showNoData(String msg);

        /**
         * Takes the user beside the status because the model call below is given only an id.
         */
        void handleBeCallUserCallStatus(UserCallStatusData result, UserEntity user);
    }

    interface Model extends IModel {
        Observable<BaseResult<CommunicateEntity>> getCommunicateData(CommunicateParams param);

        /**
         * Only the id goes in, so the caller must keep the UserEntity to hand to the view.
         */
        Observable<UserCallStatusResult> getUserCallStatus(long calledUserId);
    }
}
