/*
 * Loads pages of a theme's "more" list for its view. getThemeMoreInfo builds a ThemeMoreParam from
 * the stored Application and runs the model request on the io scheduler, with up to two retries
 * one second apart. It delivers the outcome on the main thread through an ErrorHandleSubscriber
 * bound to the injected RxErrorHandler. onDestroy clears that handler and the Application, so the
 * request must be made before then.
 */
package com.dravator.rmtnews.presenter;

import android.app.Application;

import com.dravator.rmtnews.contract.ThemeMoreListContract;
import com.dravator.rmtnews.model.entity.ThemeMoreInfoData;
import com.dravator.rmtnews.model.entity.base.DBaseResult;
import com.dravator.rmtnews.model.entity.param.ThemeMoreParam;
import com.dravator.rmtnews.util.RxUtils;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@FragmentScope
public class ThemeMoreListPresenter extends BasePresenter<ThemeMoreListContract.Model, ThemeMoreListContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public ThemeMoreListPresenter(ThemeMoreListContract.Model model, ThemeMoreListContract.View rootView, RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * 专题“更多”信息列表
     */
    public void getThemeMoreInfo(long typeId, int pageNo) {
        ThemeMoreParam param = new ThemeMoreParam(mApplication).typeId(typeId).pageNo(pageNo);
        // No position is tracked here. Success passes only the data, and a server-reported failure
        // shows its message instead of an empty page.
        mModel.getMoreThemeInfo(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Runs on completion, error or disposal alike, so loading is hidden even when
                    // the stream is cancelled.
                    mRootView.hideLoading();
                }).compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<DBaseResult<ThemeMoreInfoData>>(mErrorHandler) {

                    @Override
                    public void onNext(DBaseResult<ThemeMoreInfoData> result) {
                        if (result.isSuccess()) {
                            mRootView.showThemeMoreNews(result.getData());
                        } else {
                            mRootView.showMessage(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The error handler is notified first; showMessage(null) then marks a
                        // failure that has no server-supplied text.
                        super.onError(t);
                        mRootView.showMessage(null);
                    }
                });
    }
}
