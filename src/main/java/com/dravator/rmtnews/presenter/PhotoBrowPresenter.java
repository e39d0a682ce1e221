/*
 * Loads the picture detail of a content item for the view and reports forwards of it to the
 * server. Both requests build their parameter from the Application and run on IO, retrying up to
 * twice a second apart. They return on the main thread and are bound to the view's lifecycle.
 * Picture results reach the view only on success, and forward results are ignored. Errors from
 * either request go to the shared RxErrorHandler, since neither subscriber overrides onError.
 */
package com.dravator.rmtnews.presenter;

import android.app.Application;

import com.dravator.rmtnews.contract.PhotoBrowContract;
import com.dravator.rmtnews.model.entity.PictureDetailData;
import com.dravator.rmtnews.model.entity.base.DBaseResult;
import com.dravator.rmtnews.model.entity.param.ForwardParam;
import com.dravator.rmtnews.model.entity.param.PictureDetailParam;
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
public class PhotoBrowPresenter extends BasePresenter<PhotoBrowContract.Model, PhotoBrowContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public PhotoBrowPresenter(PhotoBrowContract.Model model, PhotoBrowContract.View rootView
            , RxErrorHandler errorHandler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = errorHandler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        // Drops the handler, manager and Application after the base cleanup; both request methods
        // build their parameters from mApplication, so neither may be called afterwards.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * The id is sent as a string, so 77 becomes "77".
     */
    public void getPictureDetail(long id){
        mModel.getPictureDetail(
                new PictureDetailParam(mApplication).contentId(String.valueOf(id))
        )
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))//遇到错误时重试,第一个参数为重试次数, 第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<DBaseResult<PictureDetailData>>(mErrorHandler) {
                    @Override
                    public void onNext(DBaseResult<PictureDetailData> detail) {
                        // Only the success flag is checked, so a successful result whose data is
                        // null still goes to handlePictureRet, and the view must accept null.
                        if (detail != null && detail.isSuccess()) {
                            mRootView.handlePictureRet(detail.getData());
                        }
                    }

                });
    }

    public void forwardNews(long id, int channel) {
        // Uses the one-argument constructor and sets the content id and channel afterwards, unlike
        // the three-argument constructor used in NewsDetailPresenter.
        ForwardParam forwardParam = new ForwardParam(mApplication);
        forwardParam.setContentId(id);
        forwardParam.setChannel(channel);
        // Unlike shareSuc, this call is bound to the view's lifecycle, and a failure is reported
        // through the shared error handler because onError is not overridden.
        mModel.forwardNews(forwardParam).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))//遇到错误时重试,第一个参数为重试次数, 第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<DBaseResult>(mErrorHandler) {
                    // The server's answer to a forward is ignored, so the view never learns
                    // whether it was recorded.
                    @Override
                    public void onNext(DBaseResult baseResult) {

                    }

                });
    }
}
