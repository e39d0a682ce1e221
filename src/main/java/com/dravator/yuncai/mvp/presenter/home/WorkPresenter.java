/*
 * Loads a BaseResult<WorkEntity> from the model through getWorkMenu and passes it to the view.
 * getWorkMenu builds a BaseParam from the injected application, runs the request on the io
 * scheduler with retries, and reports back on the main thread. A successful response goes to
 * handlerWorkMenu. An unsuccessful response and a network failure both end in showNoData.
 * onDestroy clears the injected fields, so getWorkMenu should only run before it.
 */
package com.dravator.yuncai.mvp.presenter.home;

import android.app.Application;

import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.utils.RxUtils;
import com.dravator.yuncai.mvp.contract.home.WorkContract;
import com.dravator.yuncai.mvp.model.entity.BaseParam;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.home.WorkEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@FragmentScope
public class WorkPresenter extends BasePresenter<WorkContract.Model, WorkContract.View> {
    /**
     * Given to the ErrorHandleSubscriber, but onError is overridden below, so failures from
     * getWorkMenu never reach this handler.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public WorkPresenter(WorkContract.Model model, WorkContract.View rootView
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
        // After this, mApplication is null; a later getWorkMenu would build its BaseParam from
        // null.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    public void getWorkMenu() {
        BaseParam param = new BaseParam(mApplication);
        // The first subscribeOn puts the request on io. RetryWithDelay(2, 1) allows two more
        // attempts, one second apart. The second subscribeOn only moves doOnSubscribe to the main
        // thread, and observeOn delivers results and doFinally on the main thread so the view
        // calls run there.
        mModel.getWorkMenu(param).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // This runs on success, on error and on disposal, so loading is hidden in
                    // every case.
                    mRootView.hideLoading();
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResult<WorkEntity>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        mRootView.showNoData(mApplication.getString(R.string.net_error));
                    }

                    @Override
                    public void onNext(BaseResult<WorkEntity> result) {
                        // Only isSuccess() decides the branch; on false, the server's own message
                        // is shown through showNoData.
                        if(result.isSuccess()){
                            mRootView.handlerWorkMenu(result);
                        }else {
                            mRootView.showNoData(result.getMessage());
                        }
                    }
                });
    }

}
