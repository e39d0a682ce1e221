/*
 * Connects a splash view to a model with two loads: init data from an InitParam and the logged-in
 * user with no parameter. Each returns a BaseResult as an RxJava Observable, and the view has a
 * callback for each plus a failure callback.
 */
package com.dravator.yuncai.mvp.contract.splash;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.InitData;
import com.dravator.yuncai.mvp.model.entity.InitParam;
import com.dravator.yuncai.mvp.model.entity.user.UserEntity;

import io.reactivex.Observable;

public interface SplashContract {
    interface View extends IView {


        void handleInit(BaseResult<InitData> baseResult);

        /**
         * Takes no arguments, so the view learns that something failed but not why.
         */
        void handleError();

        void handleLoginUserData(BaseResult<UserEntity> baseResult);
    }

    interface Model extends IModel {
        Observable<BaseResult<InitData>> getInitData(InitParam param);

        /**
         * Takes no parameter, so the request depends on nothing the view supplies.
         */
        Observable<BaseResult<UserEntity>> getLoginUserData();
    }
}
