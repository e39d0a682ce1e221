package com.dravator.yuncai.mvp.contract.home;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.home.AdminEntity;
import com.dravator.yuncai.mvp.model.entity.message.PushMessageDetailData;
import com.dravator.yuncai.mvp.model.entity.message.param.PushMessageDetailParam;
import com.dravator.yuncai.mvp.model.entity.user.StatusResult;
import com.dravator.yuncai.mvp.model.entity.user.UserCallStatusData;
import com.dravator.yuncai.mvp.model.entity.user.UserCallStatusResult;
import com.dravator.yuncai.mvp.model.entity.user.UserEntity;

import io.reactivex.Observable;

public interface HomeContract {
    interface View extends IView {
        /**
         * Same as CommunicateContract's callback but with an extra channelId, so changes to
         * one do not carry over to the other.
         */
        void handleBeCallUserCallStatus(UserCallStatusData result, UserEntity caller, String channelId);

        void handleMessagePushDetailData(PushMessageDetailData data);

        /**
         * Carries a channel id and ordinary user id beside the admin entity, while the model's
         * getAdminInfo takes only a user id.
         */
        void handleAdminInfoRet(AdminEntity adminEntity, String channelId, long ordinaryUserId);

        void finishLoginOut();

        void finishUpdateCallStatus();
    }

    interface Model extends IModel {
        Observable<BaseResult<PushMessageDetailData>> getMessagePushDetail(PushMessageDetailParam param);

        Observable<UserCallStatusResult> getUserCallStatus(long calledUserId);

        Observable<BaseResult<AdminEntity>> getAdminInfo(long userId);

        /**
         * Raw BaseResult with no type argument, so callers get no typed payload.
         */
        Observable<BaseResult> loginOut();

        /**
         * Takes the status alone, as in LoginContract; VideoCallContract's version also takes a
         * channel id and user code.
         */
        Observable<StatusResult> updateCallStatus(int callStatus);
    }
}
