/*
 * Requests a BaseResult<MineEntity> from the model through getMineNums and hands it to the view.
 * getNums builds a BaseParam from the injected application, runs the request on the io scheduler
 * with retries, and delivers the outcome on the main thread. Data goes to handleMineNums and an
 * unsuccessful response goes to showNoData. The collaborators arrive through the injected
 * constructor and are dropped in onDestroy, so getNums belongs between those two calls.
 */
package com.dravator.yuncai.mvp.presenter.home;

import android.app.Application;

import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.yuncai.app.utils.RxUtils;
import com.dravator.yuncai.mvp.contract.home.MineContract;
import com.dravator.yuncai.mvp.model.entity.BaseParam;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.home.MineEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@FragmentScope
public class MinePresenter extends BasePresenter<MineContract.Model, MineContract.View> {
    /**
     * Passed to the ErrorHandleSubscriber in getNums; because onError is not overridden there,
     * request failures are reported through this handler.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public MinePresenter(MineContract.Model model, MineContract.View rootView
            , RxErrorHandler handler
            , Application application
            , AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only after the base teardown has run. Afterwards mApplication is null, so a
        // later getNums would hand null to BaseParam.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    public void getNums() {
        BaseParam param = new BaseParam(mApplication);
        // The first subscribeOn decides where the request runs, so it runs on io.
        // RetryWithDelay(2, 1) resubscribes up to two more times, one second apart, before the
        // error passes on. The later subscribeOn(mainThread) only moves the doOnSubscribe callback
        // to the main thread, and observeOn delivers onNext, onError and doFinally there.
        mModel.getMineNums(param).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally runs after success, after error and on disposal, so the loading
                    // state is cleared in each case.
                    mRootView.hideLoading();
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResult<MineEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResult<MineEntity> result) {
                        // A delivered response can still report failure; for example, isSuccess()
                        // false with message "x" calls showNoData("x") instead of handleMineNums.
                        if(result.isSuccess()){
                            mRootView.handleMineNums(result);
                        }else {
                            mRootView.showNoData(result.getMessage());
                        }
                    }
                });
    }

}
