/*
 * Fetches the detail of a pushed message and hands it, together with the push item it belongs to,
 * to the view. It can be built in two ways: by injection, or by hand from an Android Service. The
 * hand-built path gets its model and error handler from the App component. The fetch runs on an IO
 * thread with up to two retries one second apart and delivers on the main thread. The view
 * receives the raw BaseResult, so checking for success is up to the view.
 */
package com.dravator.yuncai.mvp.presenter.push;

import android.app.Application;
import android.app.Service;

import com.dravator.xinhuasdk.base.App;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.xinhuasdk.push.BasePushItem;
import com.dravator.yuncai.mvp.contract.push.PushServiceContract;
import com.dravator.yuncai.mvp.model.data.push.PushServiceModel;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.message.PushMessageDetailData;
import com.dravator.yuncai.mvp.model.entity.message.param.PushMessageDetailParam;
import com.dravator.yuncai.mvp.ui.push.PushItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Presenter between PushServiceContract's model and view. Its request path needs both mApplication
 * and mErrorHandler to be set.
 */
@FragmentScope
public class PushServicePresenter extends BasePresenter<PushServiceContract.Model, PushServiceContract.View> {

    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    /**
     * Injection constructor. All five dependencies are supplied, so mAppManager is set only on
     * this path.
     */
    @Inject
    public PushServicePresenter(PushServiceContract.Model model, PushServiceContract.View rootView
                                , RxErrorHandler handler
                                , Application application
                                , AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * Manual constructor for use from a Service. It casts the Service's Application to App, so the
     * application class must be an App. The model is a new PushServiceModel built on the
     * component's repository manager, and mAppManager is left null.
     */
    public PushServicePresenter(Service baseService, PushServiceContract.View rootView) {
        super(new PushServiceModel(((App) baseService.getApplication()).getAppComponent().repositoryManager()),
                rootView);

        // Takes the error handler from the same App component that supplied the repository
        // manager.
        if (mErrorHandler == null) {
            mErrorHandler = ((App) baseService.getApplication()).getAppComponent().rxErrorHandler();
        }
        this.mApplication = baseService.getApplication();
    }

    /**
     * Runs BasePresenter teardown, then clears the fields. getMessagePushDetail reads mApplication
     * and mErrorHandler, so it should not be called after this.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * The argument is cast to PushItem, so passing any other BasePushItem subtype throws
     * ClassCastException before a request is made. The item's id is the only field sent.
     */
    public void getMessagePushDetail(BasePushItem basePushItem){
        PushItem item = (PushItem) basePushItem;
        mModel.getMessagePushDetail(new PushMessageDetailParam(mApplication)
                .setId(item.getId()))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                        })
                .subscribe(new ErrorHandleSubscriber<BaseResult<PushMessageDetailData>>(mErrorHandler) {
                    // Overrides the subscriber's error path, so a failure after the retries
                    // reaches neither the view nor the error handler.
                    @Override
                    public void onError(Throwable e) {

                    }

                    // The result is passed through whether or not it reports success. The view
                    // gets the original item so it can match the reply to the push that triggered
                    // it.
                    @Override
                    public void onNext(BaseResult<PushMessageDetailData> result) {
                        mRootView.handleMessagePushDetailData(item, result);
                    }
                });
    }
}
