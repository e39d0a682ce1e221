/*
 * Drives a news approval screen by loading a news item's detail and attribute data and sending
 * audit actions to the model. Each request runs on io, is retried by RetryWithDelay(2, 1) after a
 * failure, is delivered on the main thread, and is bound to the view before subscribing. Only
 * getNewsDetail hides loading when it ends and reports failures as an empty state. The attribute
 * and audit requests report failures through showMessage and leave the loading state alone.
 * signNews and postBackNews both pass through auditNews, which calls the model's closeNews.
 */
package com.dravator.yuncai.mvp.presenter.work;

import android.app.Application;

import com.dravator.rmtnews.model.entity.SimpleNews;
import com.dravator.rmtnews.model.entity.base.DBaseResult;
import com.dravator.rmtnews.model.entity.param.NewDetailParam;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.utils.RxUtils;
import com.dravator.yuncai.mvp.contract.work.ApproveNewsContract;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.news.NewsDetailData;
import com.dravator.yuncai.mvp.model.entity.news.param.NewsDetailParam;
import com.dravator.yuncai.mvp.model.entity.work.param.CloseNewsParam;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@FragmentScope
public class ApproveNewsPresenter extends BasePresenter<ApproveNewsContract.Model, ApproveNewsContract.View> {
    /**
     * These fields are read by every subscriber in this class; onDestroy clears them after the
     * base teardown.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;


    @Inject
    public ApproveNewsPresenter(ApproveNewsContract.Model model, ApproveNewsContract.View rootView, RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        mErrorHandler = handler;
        mApplication = application;
        mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * The numeric contentId is sent as a String, for example 42L becomes "42", and templateId is
     * added through the same NewDetailParam builder.
     */
    public void getNewsDetail(long contentId, String templateId) {
        // The first subscribeOn runs the call on io. The later subscribeOn(mainThread) only
        // affects the empty doOnSubscribe hook, and doFinally hides loading after success, error
        // or disposal.
        mModel.getNewsDetail(new NewDetailParam(mApplication).contentId(String.valueOf(contentId)).template(templateId))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<DBaseResult<SimpleNews>>(mErrorHandler) {
                    // A transport error that survives the retries replaces the content with the
                    // net_error text.
                    @Override
                    public void onError(Throwable t) {
                        mRootView.showNoData(mApplication.getString(R.string.net_error));
                    }

                    @Override
                    public void onNext(DBaseResult<SimpleNews> data) {
                        // On success the whole DBaseResult goes to the view rather than just its
                        // data. A server-side failure shows its message as the empty state
                        // instead.
                        if (data.isSuccess()) {
                            mRootView.handleNewsDetail(data);
                        } else {
                            mRootView.showNoData(data.getMessage());
                        }
                    }
                });
    }

    /**
     * The id is put into a NewsDetailParam with setId. doFinally is empty, so this request does
     * not hide loading.
     */
    public void getAttributelData(long id) {
        mModel.getAttributelData(new NewsDetailParam().setId(id)).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResult<NewsDetailData>>(mErrorHandler) {
                    // Errors here show a message through showMessage instead of replacing the
                    // screen with an empty state.
                    @Override
                    public void onError(Throwable t) {
                        mRootView.showMessage(mApplication.getString(R.string.net_error));
                    }

                    @Override
                    public void onNext(BaseResult<NewsDetailData> data) {
                        // Only the unwrapped payload reaches handleAttributelData; a failed reply
                        // shows its server message instead.
                        if (data.isSuccess()) {
                            mRootView.handleAttributelData(data.getData());
                        } else {
                            mRootView.showMessage(data.getMessage());
                        }
                    }
                });
    }

    /**
     * A sign-off is an audit request with catId 0L and an empty string in the third slot.
     */
    public void signNews(long newsId, int auditLevel) {
        auditNews(new CloseNewsParam(mApplication, newsId, 0L, "", auditLevel));
    }

    /**
     * A post-back differs from signNews only in passing the caller's catId rather than 0L.
     */
    public void postBackNews(long newsId, long catId, int auditLevel) {
        auditNews(new CloseNewsParam(mApplication, newsId, catId, "", auditLevel));
    }

    /**
     * Shared path for both audit actions. The same scheduling and retries are used as above, but
     * with no loading handling and with failures shown as messages.
     */
    private void auditNews(CloseNewsParam closeNewsParam) {
        mModel.closeNews(closeNewsParam)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResult>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        mRootView.showMessage(mApplication.getString(R.string.net_error));
                    }

                    // The result is passed without checking isSuccess, and the constant 1 is
                    // passed whichever of signNews or postBackNews started the request, so that
                    // argument does not tell the two apart.
                    @Override
                    public void onNext(BaseResult data) {
                        mRootView.handleAuditResult(data, 1);
                    }
                });
    }
}
