/*
 * Connects a video call view to a model that sends a call push, authenticates a user on a channel,
 * and updates the call status. Model replies arrive as RxJava Observables. The view gets a success
 * flag for the push and AuthenticateInfo for a channel id or an authentication result.
 */
package com.dravator.yuncai.mvp.contract.user;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.user.AuthenticateInfo;
import com.dravator.yuncai.mvp.model.entity.user.AuthenticateResult;
import com.dravator.yuncai.mvp.model.entity.user.StatusResult;

import io.reactivex.Observable;

public interface VideoCallContract {
    interface View extends IView {


        void handleCallPush(boolean success);

        /**
         * Receives the same AuthenticateInfo type as handleAuthenticateResult, so both paths share
         * one data shape.
         */
        void finishGetChannelId(AuthenticateInfo info);

        void handleAuthenticateResult(AuthenticateInfo info);
    }

    interface Model extends IModel {
        /**
         * Needs both the channel id and key, so both must be known before the push is sent.
         */
        Observable<BaseResult> videoCallPush(long userId, String channelId, String channelKey, int callType);

        Observable<AuthenticateResult> doAuthenticate(long userId, String channelId);

        /**
         * Gets connected user ids as one String, not a list, beside the status and channel id.
         */
        Observable<StatusResult> updateCallStatus(int status, String channelId, String connectionUserIds);
    }
}
