/*
 * Connects a login view to a model that requests a captcha, logs in, and updates the call status.
 * Captcha and login replies go to the view as BaseResult, but no view callback takes a
 * StatusResult.
 */
package com.dravator.yuncai.mvp.contract.user;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.user.StatusResult;
import com.dravator.yuncai.mvp.model.entity.user.UserEntity;
import com.dravator.yuncai.mvp.model.entity.user.params.CaptchaParams;
import com.dravator.yuncai.mvp.model.entity.user.params.LoginParams;

import io.reactivex.Observable;

public interface LoginContract {
    interface View extends IView {

        void handleGetCaptcha(BaseResult baseResult);

        /**
         * Gets the logged-in UserEntity inside its BaseResult.
         */
        void handleLogin(BaseResult<UserEntity> baseResult);

    }

    interface Model extends IModel {
        Observable<BaseResult> getCaptcha(CaptchaParams params);

        Observable<BaseResult<UserEntity>> login(LoginParams params);

        /**
         * Takes only a status code, unlike the VideoCallContract version, which also takes a
         * channel and connected user ids.
         */
        Observable<StatusResult> updateCallStatus(int callStatus);
    }
}
